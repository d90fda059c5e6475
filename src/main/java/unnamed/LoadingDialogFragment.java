/*
 * Progress dialog hosted in a support DialogFragment. onCreateDialog builds a plain Dialog from a
 * progress layout, chooses its dim level, and shows the optional message passed in the arguments.
 * Every dismiss is routed through dismissAllowingStateLoss. That method first removes whatever
 * fragment is registered under the tag "CommonProgressDialogFragment" and then dismisses, logging
 * rather than throwing any exception. onDestroyView repeats the removal, and onDismiss forwards to
 * the DismissListener when one is held.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class LoadingDialogFragment extends DialogFragment
{

    /**
     * Starts false and is read only in onCreateDialog, so a change has effect only before the
     * dialog is created.
     */
    private boolean canceledOnTouchOutside;
    /**
     * Chooses between the strong (0.7) and light (0.1) dim amount in onCreateDialog.
     */
    private boolean dimmed;
    TextView messageView;
    private DismissListener listener;

    public LoadingDialogFragment()
    {
        dimmed = true;
        canceledOnTouchOutside = false;
    }

    /**
     * Stores the text under "message_text". A null message behaves like newInstance(), because
     * getString then returns null and the message view is hidden.
     */
    public static LoadingDialogFragment newInstance(String message)
    {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message_text", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty argument bundle leaves the message hidden and the dialog's cancelability at its
     * default.
     */
    public static LoadingDialogFragment newInstance()
    {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle loadbundle = new Bundle();
        fragment.setArguments(loadbundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        Bundle arguments = getArguments();
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.mta_dialog_progress_view, null);
        // A plain Dialog with the progress style is built here; the fragment's own onCreateView is
        // not used for content.
        Dialog dialog = new Dialog(getActivity(), StyleRes.mta_progress_dialog);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(view);
        // The window attributes are copied out, changed, and written back below, because the dim
        // change only applies once setAttributes is called.
        WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        if (dimmed)
        {
            layoutparams.dimAmount = 0.7F;
        } else
        {
            layoutparams.dimAmount = 0.1F;
        }
        dialog.getWindow().setAttributes(layoutparams);
        dialog.getWindow().addFlags(2);
        messageView = (TextView)view.findViewById(IdRes.mta_tv_dialog_content);
        String s = null;
        if (arguments != null)
        {
            // Cancelability is only changed when the arguments explicitly contain "cancelable";
            // neither factory method adds it.
            if (arguments.containsKey("cancelable"))
            {
                dialog.setCancelable(arguments.getBoolean("cancelable"));
            }
            // Returns null when the key is absent, which selects the hidden-message branch below.
            s = arguments.getString("message_text");
        }
        if (s != null)
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(s);
        } else
        {
            messageView.setVisibility(View.GONE);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The super call runs first so DialogFragment finishes its own dismiss handling before the
        // listener is notified.
        super.onDismiss(dialog);
        if (listener != null)
        {
            listener.onDismiss(dialog);
        }
    }

    /**
     * Looks the fragment up by the fixed tag rather than using this instance, so it removes
     * whichever fragment was added under that tag. commitAllowingStateLoss avoids an exception
     * when state has already been saved. Any failure is printed and logged, not rethrown.
     */
    private void removeFragment()
    {
        try
        {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null)
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null)
                {
                    Fragment fragment = fragmentManager.findFragmentByTag("CommonProgressDialogFragment");
                    if (fragment != null)
                    {
                        transaction.remove(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger2.error(e);
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removal also runs here, so the tagged fragment leaves the manager even when the view is
        // torn down without dismiss() being called.
        removeFragment();
    }

    @Override
    public void dismiss()
    {
        // Routed through the state-loss variant so that dismissing after the activity has saved
        // its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss()
    {
        removeFragment();
        // The super dismiss is skipped for a detached fragment, and any exception from it is
        // logged rather than propagated.
        if (!isDetached())
            try
            {
                super.dismissAllowingStateLoss();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger2.error(e);
            }
    }
}
