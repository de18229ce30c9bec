package guide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galleto.thien.paint.R

/**
 * The backup guide: tells how export and import of the drawings work. The drawing screen shows it
 * once; the gallery's menu shows it on request.
 */
class GuideBackupDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.backup_guide_title)
            .setMessage(R.string.backup_guide)
            .setPositiveButton(R.string.ok, null)
            .create()
}
