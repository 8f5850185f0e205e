/*
 * Observer that keeps the list model's dialog in step with a Boolean: true shows it on the parent
 * fragment manager, and false dismisses it.
 */
package app.news;

import androidx.lifecycle.Observer;

public final class FragmentVisibilityObserver implements Observer {

    public final MyContentCommentFragment fragment;

    public FragmentVisibilityObserver(MyContentCommentFragment myContentCommentFragment) {
        this.fragment = myContentCommentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyContentCommentFragment fragment = this.fragment;
        Boolean visible = (Boolean) obj;

        // Each branch checks isDialogShowing first, so repeated values never show or dismiss
        // twice; a null value throws on unboxing.
        if (visible.booleanValue()) {

            if (!fragment.getListModel().isDialogShowing()) {

                fragment.getListModel().showDialog(fragment.getParentFragmentManager());
            }
        } else {
            if (fragment.getListModel().isDialogShowing()) {
                fragment.getListModel().dismissDialog();
            }
        }
    }
}
