/*
 * Shows an editable profile form (full name, email, contact number) filled from saved preferences,
 * checks each field as the user types, and sends valid values to the profile-update endpoint.
 * Binding in onCreateView attaches text watchers and click handlers. Typing runs the *Changed
 * methods, which use showWarning and hideWarning to toggle a warning label and a trailing warning
 * icon. Saving disables the form and shows the progress bar while the request runs; the callback
 * re-enables both and, on success, may open an OTP dialog for the contact number. The picture
 * starts an image picker from the host activity, which must pass the result back through
 * handlePickImage.
 */
package sytevel.areadirectory.app.com.main.tabs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.customui.OtpDialogInputFragment;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.ProfileUpdate;
import sytevel.areadirectory.app.com.http.ProfileUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {
    /**
     * Request code for the picker; the host activity receives the result because the request is
     * started from the activity, not from this fragment.
     */
    public static final int PICK_IMAGE = 210;

    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Type keys passed to showWarning and hideWarning to choose the field's leading icon.
     */
    private static final String TYPE_NAME = "full_name";
    private static final String TYPE_EMAIL = "email";
    private static final String TYPE_CONTACT = "contact";

    /**
     * Set in init from getActivity() and used as the Context for toasts, preferences and the
     * picker, so it must be set before setup runs.
     */
    private AppCompatActivity activity;
    /**
     * Root view kept as the anchor for the Snackbar in handleProfileUpdateResponse.
     */
    private View view;

    @BindView(R.id.profile_full_name)
    EditText fullNameEditText;
    @BindView(R.id.profile_email)
    EditText emailEditText;
    @BindView(R.id.profile_contact)
    EditText contactEditText;
    @BindView(R.id.profile_full_name_warning)
    TextView fullNameWarningTextView;
    @BindView(R.id.profile_email_warning)
    TextView emailWarningTextView;
    @BindView(R.id.profile_contact_warning)
    TextView contactWarningTextView;
    @BindView(R.id.profile_pic)
    ImageView profilePic;
    @BindView(R.id.profile_save)
    Button profileSaveButton;
    @BindView(R.id.profile_progress_bar)
    View progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding comes first because it fills the bound fields that setup writes into and
        // installs the text watchers, so setup's setText calls already run the checks on saved
        // values.
        ButterKnife.bind(this, view);
        this.view = view;
        init();
        // setup reads preferences through activity, which init has just set.
        setup();
        return view;
    }

    @OnClick(R.id.profile_pic)
    void profilePicClicked(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @OnTextChanged(R.id.profile_full_name)
    void fullNameChanged(CharSequence text, int beforeCount, int onCount, int afterCount) {
        if (!TextUtils.isEmpty(text) && isFullNameValid(text.toString())) {
            hideWarning(fullNameEditText, fullNameWarningTextView, TYPE_NAME);
        } else if(!TextUtils.isEmpty(text)) {
            showWarning(fullNameEditText, fullNameWarningTextView, TYPE_NAME);
        }
    }

    @OnTextChanged(R.id.profile_email)
    void emailChanged(CharSequence text, int beforeCount, int onCount, int afterCount) {
        if (!TextUtils.isEmpty(text) && isEmailValid(text.toString())) {
            hideWarning(emailEditText, emailWarningTextView, TYPE_EMAIL);
        } else if(!TextUtils.isEmpty(text)) {
            showWarning(emailEditText, emailWarningTextView, TYPE_EMAIL);
        } else if (TextUtils.isEmpty(text)) {
            hideWarning(emailEditText, emailWarningTextView, TYPE_EMAIL);
        }
    }

    @OnTextChanged(R.id.profile_contact)
    void mobileChanged(CharSequence text, int beforeCount, int onCount, int afterCount) {
        if(!TextUtils.isEmpty(text) && isContactValid(text.toString())) {
            hideWarning(contactEditText, contactWarningTextView, TYPE_CONTACT);
        } else if(TextUtils.isEmpty(text)) {
            hideWarning(contactEditText, contactWarningTextView, TYPE_CONTACT);
        } else if (!TextUtils.isEmpty(text)) {
            showWarning(contactEditText, contactWarningTextView, TYPE_CONTACT);
        }
    }

    @OnClick(R.id.profile_save)
    void submitButtonClicked(View view) {
        if(isContactValid(contactEditText.getText().toString())
                && isEmailValid(emailEditText.getText().toString())
                && isFullNameValid(fullNameEditText.getText().toString())) {

            sendProfileUpdateHttpRequest();
        } else if (isContactValid(contactEditText.getText().toString())
                && isFullNameValid(fullNameEditText.getText().toString())
                && TextUtils.isEmpty(emailEditText.getText().toString())) {
            sendProfileUpdateHttpRequest();
        } else {
            Toast.makeText(activity, "Please fill the mandatory fields.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the fields at call time; an empty email is sent as null, not as an empty string.
     */
    private void sendProfileUpdateHttpRequest() {
        // A disabled save button stops a second submit while this request is in flight.
        enableForm(false);
        showProgressBar();
        Api.getInstance()
                .create(Methods.class)
                .updateProfile(fullNameEditText.getText().toString(),
                        emailEditText.getText().toString().length() > 0 ?
                                emailEditText.getText().toString() : null,
                        contactEditText.getText().toString(),
                        PrefManager.getToken(activity))
                .enqueue(new Callback<ProfileUpdateResponse>() {
                    @Override
                    public void onResponse(Call<ProfileUpdateResponse> call,
                                           Response<ProfileUpdateResponse> response) {
                        // A null body, as Retrofit gives for a non-2xx reply, shows nothing and
                        // only falls through to re-enable the form.
                        if (response.body() != null && response.body().isSuccess()) {
                            handleProfileUpdateResponse(response.body());
                            enableForm(true);
                            hideProgressBar();
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            Toast.makeText(activity, response.body().getPublicMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Runs after every response, whatever its outcome.
                        enableForm(true);
                        hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<ProfileUpdateResponse> call, Throwable t) {
                        // String.valueOf turns a null message into text, since Log rejects a null
                        // message.
                        Log.i(TAG, String.valueOf(t.getLocalizedMessage()));
                        enableForm(true);
                        hideProgressBar();
                    }
                });

        // Logged right after enqueue, before any reply; the callback runs later on the main
        // thread.
        Log.d(TAG, "Profile update request sent.");
    }

    private void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the form does not shift when it
        // toggles.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the save button and all three fields together.
     */
    private void enableForm(boolean status) {
        profileSaveButton.setEnabled(status);
        contactEditText.setEnabled(status);
        fullNameEditText.setEnabled(status);
        emailEditText.setEnabled(status);
    }

    private void handleProfileUpdateResponse(ProfileUpdateResponse response) {
        // Reached only from onResponse with a successful body.
        ProfileUpdate profileUpdates = response.getProfileUpdate();
        // otpRef is null when no OTP verification is required, and then no dialog is shown.
        String otpRef = profileUpdates.isOtpVerification() ?
                profileUpdates.getOtpReference() : null;
        // The server's message is shown whether or not OTP is needed.
        Snackbar.make(view, response.getPublicMessage(), Snackbar.LENGTH_SHORT).show();
        if (otpRef != null) {
            showOtpDialog(otpRef);
        }
    }

    private void showOtpDialog(String otpRef) {
        OtpDialogInputFragment dialog = new OtpDialogInputFragment();
        // Not cancelable, so the back button and outside taps do not dismiss it.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("otp_reference_number", otpRef);
        // The form is still disabled at this point, so this is the number that was just sent.
        bundle.putString("contact_number", contactEditText.getText().toString());
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "OTP");
    }

    /**
     * Fills the form from saved values, with a missing value becoming an empty field; it is
     * public, so a caller can reload the saved profile.
     */
    public void setup() {
        String name = PrefManager.getProfileName(activity);
        String email = PrefManager.getProfileEmail(activity);
        String contact = PrefManager.getProfileContact(activity);

        fullNameEditText.setText(name == null ? "" : name);
        emailEditText.setText(email == null ? "" : email);
        contactEditText.setText(contact == null ? "" : contact);
    }

    private void init() {
        activity = (AppCompatActivity) getActivity();
    }

    private void showWarning(EditText editText, TextView warningTextView, String type) {
        // An unknown type changes no icon but still shows the label below.
        switch (type) {
            case TYPE_NAME:
                // Leading field icon stays and the warning sign goes in the trailing slot.
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_person_blue_24_dp), null, getResources().getDrawable(
                        R.drawable.ic_warning_sign), null);
                break;
            case TYPE_EMAIL:
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_email_blue_24_dp), null, getResources().getDrawable(
                        R.drawable.ic_warning_sign), null);
                break;
            case TYPE_CONTACT:
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_phone_android_blue_24dp), null, getResources().getDrawable(
                        R.drawable.ic_warning_sign), null);
                break;
        }

        warningTextView.setVisibility(View.VISIBLE);
    }

    private void hideWarning(EditText editText, TextView warningTextView, String type) {
        switch (type) {
            case TYPE_NAME:
                // Same leading icon as in showWarning with an empty trailing slot, which removes
                // the warning sign.
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_person_blue_24_dp), null, null, null);
                break;
            case TYPE_EMAIL:
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_email_blue_24_dp), null, null, null);
                break;
            case TYPE_CONTACT:
                editText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                        R.drawable.ic_phone_android_blue_24dp), null, null, null);
                break;
        }

        // INVISIBLE keeps the label's space so the fields below do not move.
        warningTextView.setVisibility(View.INVISIBLE);
    }

    private boolean isEmailValid(String emailId) {
        Pattern pattern = Pattern.compile(
                "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        // 100 characters or more fails even when the pattern matches.
        return pattern.matcher(emailId).matches() && emailId.length() < 100;
    }

    private boolean isFullNameValid(String fullName) {
        // One or more letters, spaces or dots, under 100 characters: "J. R. Smith" and a run of
        // spaces pass, while "O'Neil" and "Ann2" fail.
        return fullName.matches("^[ A-Za-z.]+$") && fullName.length() < 100;
    }

    private boolean isContactValid(String contact) {
        // Exactly ten ASCII digits: "9876543210" passes, while "+919876543210" and "98765 4321"
        // fail.
        return contact.length() == 10 && contact.matches("^[0-9]+$");
    }

    /**
     * Called by the host activity with the picker result; in this method the bitmap is only set on
     * profilePic.
     */
    public void handlePickImage(Intent data) {
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream inputStream = activity.getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data it cannot decode, which clears the picture. Only
            // a missing or unreadable file is caught.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            profilePic.setImageBitmap(bitmap);
        } catch (IOException e) {
            Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
        }
    }
}
