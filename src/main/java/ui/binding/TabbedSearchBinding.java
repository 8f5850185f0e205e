/*
 * Holds thirteen views under a LinearLayout root: an AppBarLayout, a ConstraintLayout, a search
 * input, three image buttons, a tag container, a ViewPager2 with a TabLayout, two RecyclerViews
 * and a bottom bar. The constructor is the only way to build it.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * backButton, clearButton and voiceButton share AppCompatImageView, firstList and secondList share
 * RecyclerView, and tagContainer shares LinearLayout with root. Argument position is therefore the
 * only thing binding each field to its view. Fields are declared in a different order from the
 * parameters, but each is assigned by name.
 */
public final class TabbedSearchBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull ViewPager2 viewPager;public final @NonNull RecyclerView firstList;public final @NonNull RecyclerView secondList;public final @NonNull LinearLayoutCompat bottomBar;public final @NonNull AppCompatImageView clearButton;public final @NonNull AppCompatImageView backButton;public final @NonNull ConstraintLayout contentLayout;public final @NonNull AppBarLayout appBar;public final @NonNull EditText searchInput;public final @NonNull AppCompatImageView voiceButton;public final @NonNull LinearLayout tagContainer;public final @NonNull TabLayout tabLayout;public TabbedSearchBinding(@NonNull final LinearLayout root,@NonNull final AppBarLayout appBar,@NonNull final ConstraintLayout contentLayout,@NonNull final EditText searchInput,@NonNull final AppCompatImageView backButton,@NonNull final AppCompatImageView clearButton,@NonNull final AppCompatImageView voiceButton,@NonNull final LinearLayout tagContainer,@NonNull final ViewPager2 viewPager,@NonNull final RecyclerView firstList,@NonNull final RecyclerView secondList,@NonNull final TabLayout tabLayout,@NonNull final LinearLayoutCompat bottomBar){this
.root=root;this.appBar=appBar;this.contentLayout=contentLayout;this.backButton=backButton;this.searchInput=searchInput;this.clearButton=clearButton;this.voiceButton=voiceButton;this.tagContainer=tagContainer;this.viewPager=viewPager;this.firstList=firstList;this.secondList=secondList;this.tabLayout=tabLayout;this.bottomBar=bottomBar;}@Override@NonNull public View getRoot(){return root;}}
