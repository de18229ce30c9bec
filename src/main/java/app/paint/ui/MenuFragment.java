/*
 * Shows the menu screen: floating buttons for a new drawing, the gallery, rating and an about
 * dialog, plus a banner ad slot, a privacy-policy link and three app icons. Button clicks come
 * back to onClick by view id. The link views get LinkClickListener instances with codes 0 to 3,
 * and openLink opens a URL through an ACTION_VIEW intent.
 */
package app.paint.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.ActivityHelper;
import com.galleto.thien.paint.activity.GalleryActivity;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.activity.XLargeGalleryActivity;
import com.galleto.thien.paint.activity.XLargeHomeActivity;

import app.ads.BannerAdController;
import app.misc.MailtoSpan;
import app.misc.MenuListener;

import java.util.Objects;

public class MenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the host activity only when it implements MenuListener. It is reset to null on detach,
     * on destroy and on view destruction.
     */
    public MenuListener listener;
    /**
     * Recreated in every onCreateView and destroyed in onDestroyView, so each view gets its own
     * controller.
     */
    public BannerAdController adLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuListener) {
            listener = (MenuListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        ((FloatingActionButton) rootView.findViewById(R.id.id_new2)).setOnClickListener(this);
        ((FloatingActionButton) rootView.findViewById(R.id.id_open2)).setOnClickListener(this);
        ((FloatingActionButton) rootView.findViewById(R.id.id_about2)).setOnClickListener(this);
        ((FloatingActionButton) rootView.findViewById(R.id.id_rate2)).setOnClickListener(this);

        FrameLayout adContain = rootView.findViewById(R.id.adContainer);
        // Runs after onAttach, so listener already holds the host when the host is a MenuListener;
        // otherwise the controller receives null.
        adLoader = new BannerAdController(adContain, listener);
        if (adLoader != null) {
            adLoader.attachAdView();
        }

        rootView.findViewById(R.id.privacyPolicy).setOnClickListener(new LinkClickListener(this, 0));

        // Other app ---------------------------------------------------------
        String label = "\uD83D\uDC47" + " " + getString(R.string.other_app);
        TextView tvTextLabel = rootView.findViewById(R.id.tvTextLabel);
        tvTextLabel.setText(label);

        rootView.findViewById(R.id.goldMinerIconId).setOnClickListener(new LinkClickListener(this, 1));
        rootView.findViewById(R.id.coloringAppIconId).setOnClickListener(new LinkClickListener(this, 2));
        rootView.findViewById(R.id.gheptranhAppIconId).setOnClickListener(new LinkClickListener(this, 3));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the new and open buttons pick the XLarge activity variant when
        // PaintApplication.isTabletLarge() is true.
        if (id == R.id.id_new2) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            Context activity = requireActivity();
            Class<?> openActivity;
            if (PaintApplication.isTabletLarge()) {
                openActivity = XLargeHomeActivity.class;
            } else {
                openActivity = HomeActivity.class;
            }
            ActivityHelper.startActivity(activity, openActivity, null, true);
        } else if (id == R.id.id_open2) {
            Context activity = requireContext();
            Class<?> openActivity;
            if (PaintApplication.isTabletLarge()) {
                openActivity = XLargeGalleryActivity.class;
            } else {
                openActivity = GalleryActivity.class;
            }

            ActivityHelper.startActivity(activity, openActivity, null, true);
        } else if (id == R.id.id_rate2) {
            // Builds a market: URI from this package's name. startActivity is called only when an
            // installed app resolves it; otherwise a toast is shown.
            String url = "market://details?id=" + requireActivity().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Can not open play store", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.id_about2) {
            final Dialog dialog = new Dialog(requireActivity(), R.style.About_Dialog);
            // setting custom layout to dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.about_background);
            dialog.setContentView(R.layout.about_dialog);

            // fill infomation
            TextView tvAbout = dialog.findViewById(R.id.tvAbout);
            // Used when the package lookup fails or the fragment has no activity; otherwise the
            // installed versionName replaces it.
            String versionName = "3.6.0";
            try {
                Context activity = getActivity();
                if (activity != null)
                    versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The version name is formatted into the about text, which is then parsed as HTML in
            // legacy mode.
            String html = getString(R.string._about_content, versionName);
            androidx.fragment.app.f_2 callback = new androidx.fragment.app.f_2(7, this, dialog);

            t2.g_2.m(html, "htmlText");
            Spanned iScript = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(iScript);
            // getSpans returns its array before the loop starts, so swapping spans in the builder
            // does not disturb the iteration.
            URLSpan[] iLinks = strBuilder.getSpans(0, iScript.length(), URLSpan.class);
            t2.g_2.j(iLinks);
            for (URLSpan iLink : iLinks) {
                t2.g_2.j(iLink);
                int iStart = strBuilder.getSpanStart(iLink);
                int iEnd = strBuilder.getSpanEnd(iLink);
                int iFlags = strBuilder.getSpanFlags(iLink);
                // Each URL link is replaced by a MailtoSpan over the same start, end and flags,
                // built around the dialog callback and the original span.
                MailtoSpan iSpan = new MailtoSpan(callback, iLink);
                strBuilder.setSpan(iSpan, iStart, iEnd, iFlags);
                strBuilder.removeSpan(iLink);
            }
            tvAbout.setText(strBuilder);
            // LinkMovementMethod makes the TextView pass taps to its clickable spans; without it
            // the links would be inert text.
            tvAbout.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.findViewById(R.id.id_ok)
                    .setOnClickListener(new com.google.android.material.datepicker.d_2(dialog, 3));
            dialog.show();
        }
    }

    /**
     * Opens url with an app that handles ACTION_VIEW and does nothing when none does. Any
     * exception, such as requireActivity on a detached fragment, is printed and swallowed.
     */
    public void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
        // Releases the ad controller together with the view it was attached to.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
