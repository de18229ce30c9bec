/*
 * Runs one of several unrelated suppliers on the object d, chosen by the integer c, and returns
 * the result as Any?. Each branch casts d to the type it needs, so a d that does not match c
 * throws ClassCastException. c() repeats the last branch with a List return type.
 */
package androidx.lifecycle

import android.view.View
import androidx.core.view.q1_2
import app.dialog.CategoryFragment
import com.dalvotor.filterimage.FilterImageActivity
import com.galleto.thien.paint.R
import java.io.File
import java.security.cert.X509Certificate
import jp.co.cyberagent.android.gpuimage.GPUImageView

class w0_2(
    val d: Any,
    val c: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // c selects which of the bundled suppliers runs on d
        return when (c) {
            0 -> {
                val owner = d as ViewModelStoreOwner
                ViewModelProvider(owner, v0_2())
                    .n(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM")
            }
            1 -> (d as androidx.appcompat.view.menu.d_2).m()
            2 -> {
                val config = d as u1.g_2
                // Case 2: a non-null name d with flag g set is turned into an absolute path under
                // noBackupFilesDir. Otherwise d is passed as it is, possibly null. Both branches
                // apply flag o to setWriteAheadLoggingEnabled.
                if (config.d != null && config.g) {
                    val file = File(config.c.noBackupFilesDir, config.d)
                    u1.f_2(
                        config.c,
                        file.absolutePath,
                        e.k_2(null, 24),
                        config.f,
                        config.i
                    )
                        .also { it.setWriteAheadLoggingEnabled(config.o) }
                } else {
                    u1.f_2(
                        config.c,
                        config.d,
                        e.k_2(null, 24),
                        config.f,
                        config.i
                    )
                        .also { it.setWriteAheadLoggingEnabled(config.o) }
                }
            }
            // Case 3 returns a new array as long as the input array, with every slot null.
            3 -> arrayOfNulls<i2.c_2>((d as Array<j6.g_2>).size)
            4 -> (d as FilterImageActivity).findViewById<GPUImageView>(R.id.gpuImageView)
            // Case 5 returns Unit after the invalidate call.
            5 -> (d as View).invalidate()
            6 -> (d as CategoryFragment).requireParentFragment()
            7 -> q1_2(d as Array<*>)
            8 -> {
                val g = d as o6.g_2
                e2.g0_2.i(g, g.k_3)
            }
            else -> {
                // Every c outside 0..8, negatives included, lands here. 9 returns the list
                // unchanged; any other value reads e of a y6.k_2, which must be non-null, and
                // casts each element of a() to X509Certificate.
                if (c == 9) {
                    d as List<*>
                } else {
                    val e1 = (d as y6.k_2).e!!
                    e1.a().map { it as X509Certificate }
                }
            }
        }
    }

    /**
     * Gives the same result as the else branch of invoke for c of 9 or above, but typed as a List.
     */
    fun c(): List<*> {
        if (c == 9) {
            return d as List<*>
        }
        val e1 = (d as y6.k_2).e!!
        return e1.a().map { it as X509Certificate }
    }
}
