/*
 * Shows a loading dialog styled with SplashTheme and no title that neither cancel nor an outside
 * touch can close; Back is forwarded to the host activity and then the dialog dismisses itself.
 */
package me.dorbenix.dorbenix.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Window;

import me.dorbenix.dorbenix.R;

public class InitialLoadingDialogFragment extends DialogFragment {

  public static final String TAG = InitialLoadingDialogFragment.class.getSimpleName();

  public InitialLoadingDialogFragment() {
    // Note: this constructor without parameters must exist
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.SplashTheme);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), getTheme()) {

      @Override
      public void onBackPressed() {
        // Back goes to the activity first, then dismiss runs; with setCancelable(false) the
        // default Back handling would do nothing.
        getActivity().onBackPressed();
        dismiss();
      }

    };
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

}
