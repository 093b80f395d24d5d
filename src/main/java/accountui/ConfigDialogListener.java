package accountui;

import android.content.DialogInterface;


/**
 * Dialog button handler for the config screen; {@link #id} selects whether the dialog is cancelled.
 */
public final class ConfigDialogListener implements DialogInterface.OnClickListener {
    public final int id;

    /**
     * i selects the behaviour. No owner is kept because neither branch touches an activity.
     */
    public ConfigDialogListener(int i) {
        this.id = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only id 0 cancels the dialog; any other id leaves it as it is.
        switch (this.id) {
            case 0:
                dialogInterface.cancel();
                break;
            default:
                break;
        }
    }
}
