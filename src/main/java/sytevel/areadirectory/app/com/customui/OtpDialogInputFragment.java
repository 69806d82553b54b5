/*
 * A dialog that verifies a one-time code. It reads a reference number and a contact number from
 * its arguments, starts a 120-second countdown that keeps the resend button locked, and sends the
 * entered code with the reference to the verification API. On success it stores the returned token
 * and profile fields in PrefManager, notifies the host activity through ProfileDataUpdateListener
 * and dismisses. Otherwise it shows "Wrong OTP." inline. Resending replaces the stored reference
 * with the one the server returns, so a later submit is checked against the newest code.
 * onCreateView must call init before setup, because setup starts the timer that init creates.
 */
package sytevel.areadirectory.app.com.customui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;

import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.OtpVerificationResponse;
import sytevel.areadirectory.app.com.http.ProfileUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpDialogInputFragment extends DialogFragment {
    private static final String TAG = OtpDialogInputFragment.class.getSimpleName();
    @BindView(R.id.otp_pin_view)
    PinView otpPinView;
    @BindView(R.id.otp_verification_result_message)
    TextView verificationMessageTextView;
    @BindView(R.id.otp_verification_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.otp_resend)
    Button resendOtpButton;
    @BindView(R.id.otp_resend_timer)
    TextView otpResendTimer;
    /**
     * The reference the server pairs with the code. It comes from the arguments and is replaced
     * after each successful resend.
     */
    private String otpReferenceNumber;
    private CountDownTimer otpResendCountDownTimer;
    private String contactNumber;

    public OtpDialogInputFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_otp_verfication, container, false);
        ButterKnife.bind(this, view);
        init();
        setup();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            otpReferenceNumber = getArguments().getString("otp_reference_number", null);
            contactNumber = getArguments().getString("contact_number", null);
            Log.i(TAG, "Otp reference = " + otpReferenceNumber);
        }

        // The timer runs 120000 ms in 1000 ms ticks, and onTick shows whole seconds by integer
        // division, so 45800 ms left displays 45.
        otpResendCountDownTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setOtpResendTimer((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

                // The timer is cancelled when the dialog's view goes away. The catch keeps a finish
                // with no activity from crashing.
                try {
                    resendOtpButton.setEnabled(true);
                    resendOtpButton.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                    // onTick is not called for the final partial interval, so the last tick can
                    // leave a nonzero count on screen; finishing writes 0 explicitly.
                    setOtpResendTimer(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }

    @OnClick(R.id.otp_submit)
    void otpSubmitButtonClicked(View view) {
        Editable otpString = otpPinView.getText();
        // A null or empty entry sends nothing, and the progress bar appears only when a request
        // actually goes out.
        if (otpString != null) {
            String otp = otpString.toString();
            if (!TextUtils.isEmpty(otp)) {
                showProgressBar();
                callVerifyOtpApi(otp);
            }
        }
    }

    @OnClick(R.id.otp_resend)
    void resendButtonClicked(View view) {
        // The timer restart and button lock below run at once rather than waiting for this reply,
        // so the button is locked for the full two minutes whatever the outcome.
        Api.getInstance().create(Methods.class)
                .resendOtp(contactNumber)
                .enqueue(new Callback<ProfileUpdateResponse>() {
                    @Override
                    public void onResponse(Call<ProfileUpdateResponse> call, Response<ProfileUpdateResponse> response) {
                        if (response.body() != null && response.body().isSuccess() && response.body().getProfileUpdate() != null) {
                            // Replacing the reference makes the next submit verify the newly sent
                            // code.
                            otpReferenceNumber = response.body().getProfileUpdate().getOtpReference();
                            Toast.makeText(getContext(), "OTP resend successful.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "OTP resend failed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileUpdateResponse> call, Throwable throwable) {
                        Log.e(TAG, String.valueOf(throwable.getLocalizedMessage()));
                        Toast.makeText(getContext(), "OTP resend failed.", Toast.LENGTH_SHORT).show();
                    }
                });

        // Calling cancel before start restarts the countdown from 120 seconds even if one is
        // already running.
        otpResendCountDownTimer.cancel();
        otpResendCountDownTimer.start();
        resendOtpButton.setEnabled(false);
        resendOtpButton.setTextColor(getActivity().getResources().getColor(android.R.color.darker_gray));

    }

    @Override
    public void onDestroyView() {
        // Stops ticks that would otherwise write to views after they are gone; init always creates
        // the timer before this can run.
        otpResendCountDownTimer.cancel();
        super.onDestroyView();
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void callVerifyOtpApi(String otp) {

        Api.getInstance().create(Methods.class)
                .verifyOtp(otp, otpReferenceNumber)
                .enqueue(new Callback<OtpVerificationResponse>() {
                    @Override
                    public void onResponse(Call<OtpVerificationResponse> call, Response<OtpVerificationResponse> response) {

                        if (response.body() != null) {
                            handleProfileUpdateResponse(response.body());
                        }

                    }

                    @Override
                    public void onFailure(Call<OtpVerificationResponse> call, Throwable throwable) {
                        Toast.makeText(getContext(), "OTP verification failed.", Toast.LENGTH_SHORT).show();
                        hideProgressBar();
                    }
                });

    }

    private void handleProfileUpdateResponse(OtpVerificationResponse response) {
        if (response.isSuccess()) {
            Toast.makeText(getActivity(), response.getPublicMessage(), Toast.LENGTH_SHORT).show();
            // The preferences are written before the listener call, so the activity reads the new
            // values in onProfileUpdate. The cast requires the host activity to implement
            // ProfileDataUpdateListener, or it throws ClassCastException.
            PrefManager.setToken(getActivity(), response.getProfile().getToken());
            PrefManager.setProfileContact(getActivity(), response.getProfile().getMobile());
            PrefManager.setProfileEmail(getActivity(), response.getProfile().getEmail());
            PrefManager.setProfileName(getActivity(), response.getProfile().getName());
            ((ProfileDataUpdateListener) getActivity()).onProfileUpdate();
            dismiss();
        } else {
            verificationMessageTextView.setText("Wrong OTP.");
            verificationMessageTextView.setTextColor(Color.RED);
        }
        // Runs on both branches; on success it runs after dismiss has been requested.
        hideProgressBar();
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void setup() {
        otpResendCountDownTimer.start();
    }

    /**
     * The argument is in seconds and fills the otp_resend_message format; the catch covers calls
     * made while the fragment has no activity.
     */
    private void setOtpResendTimer(int timer) {

        try {
            otpResendTimer.setText(String.format(getActivity().getString(R.string.otp_resend_message), timer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
