/*
 * Binds the OTP dialog's views to its fields and sends resend and submit clicks to its handlers
 * when ButterKnife.bind runs in onCreateView. A required view missing from the layout makes the
 * lookup throw at bind time. Clicks go through DebouncingOnClickListener, which suppresses rapid
 * repeated taps. unbind undoes all of this, and this class keeps the clickable views so it can
 * detach their listeners.
 */
package sytevel.areadirectory.app.com.customui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;

import sytevel.areadirectory.app.com.R;

public class OtpDialogInputFragment_ViewBinding implements Unbinder {
    private OtpDialogInputFragment target;

    private View resendView;

    private View submitView;

    public OtpDialogInputFragment_ViewBinding(final OtpDialogInputFragment target, View source) {
        this.target = target;

        View view;
        target.otpPinView = Utils.findRequiredViewAsType(source, R.id.otp_pin_view, "field 'otpPinView'", PinView.class);
        target.verificationMessageTextView = Utils.findRequiredViewAsType(source, R.id.otp_verification_result_message, "field 'verificationMessageTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.otp_verification_progress_bar, "field 'progressBar'", ProgressBar.class);
        // One lookup feeds both the resendOtpButton field and the click target, so the same view
        // is cast and also kept in resendView.
        view = Utils.findRequiredView(source, R.id.otp_resend, "field 'resendOtpButton' and method 'resendButtonClicked'");
        target.resendOtpButton = Utils.castView(view, R.id.otp_resend, "field 'resendOtpButton'", Button.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendButtonClicked(p0);
            }
        });
        target.otpResendTimer = Utils.findRequiredViewAsType(source, R.id.otp_resend_timer, "field 'otpResendTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.otp_submit, "method 'otpSubmitButtonClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otpSubmitButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtpDialogInputFragment target = this.target;
        // unbind can succeed only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otpPinView = null;
        target.verificationMessageTextView = null;
        target.progressBar = null;
        target.resendOtpButton = null;
        target.otpResendTimer = null;

        // Detaching the listeners releases the anonymous listeners, which hold references to the
        // fragment.
        resendView.setOnClickListener(null);
        resendView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
