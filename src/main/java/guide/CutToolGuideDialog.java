package guide;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galleto.thien.paint.R;

/**
 * How the cut tool works; "don't show again" sets the "GuideCutToolDialog" flag in the "Guide"
 * preferences, which the drawing screen checks before showing it.
 */
public final class CutToolGuideDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cut_tool_guide)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.dont_show_again, (dialog, which) -> requireContext()
                        .getSharedPreferences("Guide", 0).edit().putBoolean("GuideCutToolDialog", true).apply())
                .create();
    }
}
