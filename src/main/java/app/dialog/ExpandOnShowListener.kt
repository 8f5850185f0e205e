/*
 * When a BottomSheetDialog is shown, finds its layUnify view and switches that view's bottom sheet
 * behavior to the expanded state.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrenia.android.localnews.R

object ExpandOnShowListener : DialogInterface.OnShowListener {
    /**
     * The cast requires a BottomSheetDialog. If layUnify is absent, the sheet keeps its default
     * state.
     */
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<View>(R.id.layUnify)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            
            // Open the sheet fully expanded
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
