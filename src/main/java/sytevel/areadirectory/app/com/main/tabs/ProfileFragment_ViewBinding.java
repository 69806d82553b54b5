/*
 * Connects a ProfileFragment to its inflated layout. The constructor finds each view by id in
 * source and writes the form views into the fragment's fields. It adds a text watcher to each
 * input and click listeners to the picture and save button, and each of these calls the matching
 * fragment handler. Only onTextChanged forwards; the before and after callbacks do nothing. unbind
 * may run once: it clears the fragment's fields, then removes each watcher and listener using the
 * views and watcher instances kept here.
 */
package sytevel.areadirectory.app.com.main.tabs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View profilePicView;

  /**
   * Kept so this exact instance can be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher fullNameTextWatcher;

  private View fullNameView;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View contactView;

  private TextWatcher contactTextWatcher;

  private View profileSaveView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and this description in its
    // message says which field and method needed the view.
    view = Utils.findRequiredView(source, R.id.profile_full_name, "field 'fullNameEditText' and method 'fullNameChanged'");
    target.fullNameEditText = Utils.castView(view, R.id.profile_full_name, "field 'fullNameEditText'", EditText.class);
    fullNameView = view;
    fullNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes all four arguments unchanged, in the order the fragment's handler takes them.
        target.fullNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(fullNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.profile_email, "field 'emailEditText' and method 'emailChanged'");
    target.emailEditText = Utils.castView(view, R.id.profile_email, "field 'emailEditText'", EditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.emailChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.profile_contact, "field 'contactEditText' and method 'mobileChanged'");
    target.contactEditText = Utils.castView(view, R.id.profile_contact, "field 'contactEditText'", EditText.class);
    contactView = view;
    contactTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.mobileChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contactTextWatcher);
    // The warning labels are fields only, with no listeners, so unbind just nulls them.
    target.fullNameWarningTextView = Utils.findRequiredViewAsType(source, R.id.profile_full_name_warning, "field 'fullNameWarningTextView'", TextView.class);
    target.emailWarningTextView = Utils.findRequiredViewAsType(source, R.id.profile_email_warning, "field 'emailWarningTextView'", TextView.class);
    target.contactWarningTextView = Utils.findRequiredViewAsType(source, R.id.profile_contact_warning, "field 'contactWarningTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_pic, "field 'profilePic' and method 'profilePicClicked'");
    target.profilePic = Utils.castView(view, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    profilePicView = view;
    // Debounced, so a quick repeat tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profilePicClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_save, "field 'profileSaveButton' and method 'submitButtonClicked'");
    target.profileSaveButton = Utils.castView(view, R.id.profile_save, "field 'profileSaveButton'", Button.class);
    profileSaveView = view;
    // Debounced like the picture click, and passes the tap on to submitButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClicked(p0);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.progressBar = Utils.findRequiredView(source, R.id.profile_progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so after unbind the fragment holds no views from this
    // binding.
    target.fullNameEditText = null;
    target.emailEditText = null;
    target.contactEditText = null;
    target.fullNameWarningTextView = null;
    target.emailWarningTextView = null;
    target.contactWarningTextView = null;
    target.profilePic = null;
    target.profileSaveButton = null;
    target.progressBar = null;

    ((TextView) fullNameView).removeTextChangedListener(fullNameTextWatcher);
    // Each watcher is removed from the view it was added to before both references are dropped.
    fullNameTextWatcher = null;
    fullNameView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    ((TextView) contactView).removeTextChangedListener(contactTextWatcher);
    contactTextWatcher = null;
    contactView = null;
    // Removing the click listeners stops these views from calling back into the fragment.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    profileSaveView.setOnClickListener(null);
    profileSaveView = null;
  }
}
