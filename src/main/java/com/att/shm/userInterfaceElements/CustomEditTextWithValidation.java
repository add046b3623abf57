/*
 * Builds a single-line input field with inline validation. It inflates either a plain layout or an
 * address-autocomplete layout, then wraps the EditText in a TextInputLayout with a clear/alert
 * icon, a message line, a progress view and an ellipsis marker. The class is its own TextWatcher:
 * each edit first clears errors in onTextChanged, then afterTextChanged checks minimum length, the
 * regex and maximum length in that order, and reports the result to an optional ICallBackEditText.
 * The message TextView shows both errors and a grey supplementary hint; only red, non-empty text
 * counts as an error. In address mode each non-blank edit cancels the previous suggestion lookup
 * and starts a new one, whose results fill the dropdown.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.shm.R;
import com.att.shm.adapters.AutoCompleteAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetGoogleAmazonAccessAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.google.android.material.textfield.TextInputLayout;
import com.smartystreets.api.ClientBuilder;
import com.smartystreets.api.SharedCredentials;
import com.smartystreets.api.us_autocomplete_pro.Client;
import com.smartystreets.api.us_autocomplete_pro.Lookup;
import com.smartystreets.api.us_autocomplete_pro.Suggestion;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as click listener for the clear icon, as text watcher for its own EditText, and as receiver
 * of the access-token result that enables address lookups.
 */
public class CustomEditTextWithValidation extends LinearLayout implements View.OnClickListener, TextWatcher, GetGoogleAmazonAccessAsyncTask.ICallBackOnAPIAccessToken {
    private EditText etEditText;
    private ImageView ivEditTextClear;
    private RelativeLayout rlEditTextContainer;
    private TextView tvValidationError;
    /**
     * When false, error checks still run and change the background, but the message line is not
     * turned red, so isErrorVisible stays false.
     */
    private boolean showInlineErrors = true;
    private boolean showMinLengthError;
    private boolean showClearButton;

    private TextInputLayout tilLayout;
    private Context context;
    /**
     * The defaults 1 and 32 are the same numbers that changeMinMaxText replaces inside the default
     * length message.
     */
    private int minCharLength = 1;
    /**
     * A value of 0 or less turns off the maximum-length check.
     */
    private int maxCharLength = 32;
    /**
     * Holds 4 dp in pixels. It is used as the EditText's top margin whenever the floating title
     * sits above the text.
     */
    private int DP;
    private int resIdCharLengthError = R.string.message_228;
    private ICallBackEditText callBackEditText;
    private String regExForName;
    /**
     * Shown when the regex check fails. It can be replaced by setRegEx or by the email and phone
     * presets in inputTypeRegExSetter.
     */
    private String regExMessage;
    private String mSupplement;
    /**
     * Kept apart from the EditText's own hint because the inline hint is removed while a floating
     * title is enabled and the field is unfocused, and must be restored later.
     */
    private String mHint;
    private View cpbProg;
    private TextView tvEllips;
    /**
     * Only the latest lookup is kept so that it can be cancelled when newer text arrives.
     */
    private AsyncTaskSuggestions asyncTaskSuggestions;
    /**
     * Stays null until an API key is available, either at init or after
     * onAPIAccessTokenPostExecute.
     */
    private Client client;
    private boolean isAddress;
    /**
     * The suggestion picked most recently from the dropdown.
     */
    private Suggestion chosen;
    private SharedCredentials credentials;
    private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+[.][A-Za-z0-9-]{2,4}$";
    /**
     * Ten digits with an optional dash after the third and the sixth digit. "5551234567" is 10
     * characters and "555-123-4567" is 12, which matches the 10/12 limits set for phone input.
     */
    private static final String PHONE_REGEX = "^[0-9]{3}[-]?[0-9]{3}[-]?[0-9]{4}$";

    public void hideClearButton() {
        showClearButton = false;
    }

    /**
     * A null or empty reg turns off the regex check, because afterTextChanged tests it with
     * isEmpty. An empty errMessage keeps the previous message.
     */
    public void setRegEx(String reg, String errMessage) {
        regExForName = reg;
        if (!StringUtils.isEmpty(errMessage)){
            regExMessage = errMessage;
        }
    }

    public enum ValidationError {
        SPECIAL_CHAR, LENGTH, CLEAR
    }

    public CustomEditTextWithValidation(Context context) {
        super(context);
        showMinLengthError = true;
        showClearButton = true;
        // The default pattern allows only ASCII letters, digits, space and the listed punctuation.
        // Any other character, such as an accented letter, fails the SPECIAL_CHAR check.
        regExForName = "^[a-zA-Z0-9~!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\,.<>/? ]*$";
        init(context, null);
    }

    public CustomEditTextWithValidation(Context context, AttributeSet attrs) {
        super(context, attrs);
        showMinLengthError = true;
        showClearButton = true;
        regExForName = "^[a-zA-Z0-9~!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\,.<>/? ]*$";
        init(context, attrs);
    }

    public CustomEditTextWithValidation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showMinLengthError = true;
        showClearButton = true;
        regExForName = "^[a-zA-Z0-9~!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\,.<>/? ]*$";
        init(context, attrs);
    }

    /**
     * The layout must be inflated before any findViewById. Attributes are read before the views
     * are wired, so the text watcher added later sees the final limits and regex.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Default regex failure text. inputTypeRegExSetter may replace it below.
        regExMessage = context.getString(R.string.message_287);
        DP = Utility.Companion.getInstance().getPixelFromDpY(context, 4.0);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextFieldComponent);
        isAddress = styledAttributes.getBoolean(R.styleable.TextFieldComponent_isAddress, false);
        // The isAddress attribute decides which layout is inflated. The address layout must
        // provide an AppCompatAutoCompleteTextView as etEditText, because later code casts it.
        inflate(context, isAddress ? R.layout.custom_editaddress_with_validation : R.layout.custom_edittext_with_validation, this);

        etEditText = findViewById(R.id.etEditText);
        tilLayout = findViewById(R.id.tilInput);

        String mTitle = styledAttributes.getString(R.styleable.TextFieldComponent_fieldTitle);
        if (!StringUtils.isEmpty(mTitle))
            setEditTextTitle(mTitle);
        String hint = styledAttributes.getString(R.styleable.TextFieldComponent_fieldHint);
        if (!StringUtils.isEmpty(hint)) {
            setEditTextHint(hint);
        }
        mSupplement = styledAttributes.getString(R.styleable.TextFieldComponent_supplement);
        showMinLengthError = styledAttributes.getBoolean(R.styleable.TextFieldComponent_showMinLengthError, true);
        // Falls back to the field initialisers, 1 and 32, when the attributes are absent.
        minCharLength = styledAttributes.getInteger(R.styleable.TextFieldComponent_minCharLength, minCharLength);
        maxCharLength = styledAttributes.getInteger(R.styleable.TextFieldComponent_maxCharLength, maxCharLength);
        // The length filter captures maxCharLength as read here. A later setMaxCharLength changes
        // only the validation limit, not this hard cap.
        if (styledAttributes.getBoolean(R.styleable.TextFieldComponent_blockOverMaxLength, false))
            etEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharLength)});

        styledAttributes.recycle();

        // Indexes 0 and 1 below follow the order of this attribute array: digits first, then
        // inputType.
        TypedArray ta2 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.digits, android.R.attr.inputType});

        final String regEx = (String) ta2.getText(0);
        Integer inputType = ta2.getInteger(1, 0);
        // Runs after the min/max attributes are read, so email input raises the minimum to at
        // least 6 and phone input forces 10/12.
        if (inputType > 0) {
            etEditText.setInputType(inputType);
            inputTypeRegExSetter();
        }

        // This runs after the inputType preset, so a digits attribute also drops any email or
        // phone regex. Only the key listener then restricts input.
        if (!StringUtils.isEmpty(regEx)) {
            regExForName = null;
            etEditText.setKeyListener(DigitsKeyListener.getInstance(regEx));
        }
        ta2.recycle();

        rlEditTextContainer = findViewById(R.id.rlEditTextContainer);
        ivEditTextClear = findViewById(R.id.ivEditTextClear);
        tvValidationError = findViewById(R.id.tvValidationError);
        ivEditTextClear.setOnClickListener(this);

        // The watcher is attached only after the message and icon views exist, because
        // afterTextChanged updates them.
        etEditText.addTextChangedListener(this);

        cpbProg = findViewById(R.id.cpbProg);
        tvEllips = findViewById(R.id.tbEllis);

        etEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false when there is no listener lets the platform handle the editor
                // action as usual.
                return callBackEditText != null ? callBackEditText.onEditorAction(v, actionId, event) : false;
            }
        });

        etEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The label uses the small style while it floats (focused, or text present) and
                // the large style when it rests inside an empty, unfocused field.
                if (tilLayout.isHintEnabled() && (hasFocus || !etEditText.getText().toString().isEmpty())) {
                    tilLayout.setHintTextAppearance(R.style.TextLabelSmall);
                } else if (tilLayout.isHintEnabled() && etEditText.getText().toString().isEmpty()) {
                    tilLayout.setHintTextAppearance(R.style.TextLabel);
                }
                if (hasFocus) {
                    ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin = tilLayout.isHintEnabled() ? DP : 0;
                    etEditText.setHint(mHint);
                    // An error already on screen keeps the red border on focus instead of the
                    // selected border.
                    if (!isErrorVisible())
                        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_selected);
                    else
                        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);

                    // The clear icon appears on focus only if there is text to clear.
                    if (etEditText.getText().length() > 0 && showClearButton) {
                        ivEditTextClear.setVisibility(VISIBLE);
                        ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_close_2p));
                    }
                } else {
                    ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin =
                            (tilLayout.isHintEnabled() && etEditText.getText().length() > 0) ? DP : 0;
                    // With a floating title the label occupies the hint slot, so the inline hint
                    // is hidden until focus returns.
                    etEditText.setHint(tilLayout.isHintEnabled() ? null : mHint);

                    rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_deselected);
                    // On blur an active error shows an alert icon in place of the clear icon.
                    if (isErrorVisible()) {
                        ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_alert_circle_filled_red));
                        if (showClearButton)
                            ivEditTextClear.setVisibility(VISIBLE);
                    } else
                        ivEditTextClear.setVisibility(INVISIBLE);
                }
                if (callBackEditText != null)
                    callBackEditText.onFocusChange(hasFocus);
                // The layout params were changed in place, so a layout pass is requested for the
                // new top margin to take effect.
                etEditText.requestLayout();
                calculateEllips();
            }
        });
        // If the API key is already known, the client is built now. Otherwise a token task is
        // started and onAPIAccessTokenPostExecute builds the client later.
        if (isAddress) {
            if (!StringUtils.isEmpty(AppSingleton.getInstance().getSmartStreetsAPIKEY())) {
                credentials = new SharedCredentials(AppSingleton.getInstance().getSmartStreetsAPIKEY(), AppSingleton.getInstance().getCredential().getBaseAPIURL());
                client = new ClientBuilder(credentials).withCustomBaseUrl(context.getString(R.string.SMARTY_AUTOCOMPLETE_URL)).buildUsAutocompleteProApiClient();
            } else
                new ExecutorTask().executeOnExecutor(new GetGoogleAmazonAccessAsyncTask(this));

            ((AppCompatAutoCompleteTextView) etEditText).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The suggestion is read from the current adapter by position, so it comes
                    // from the latest lookup results.
                    chosen = ((AutoCompleteAdapter) ((AppCompatAutoCompleteTextView) etEditText).getAdapter()).getSuggestion(position);
                    // Formats the field as "street - zip", for example "1 Main St - 12345". A
                    // blank street yields "". setText fires the watcher, which reports
                    // onEditTextChange(false) and starts a new lookup; the true report below
                    // follows it.
                    etEditText.setText(!StringUtils.isEmpty(chosen.getStreetLine()) ? chosen.getStreetLine() + " - " + chosen.getZipcode() : "");
                    if (callBackEditText != null) {
                        callBackEditText.onEditTextChange(chosen != null && !StringUtils.isEmpty(chosen.getStreetLine()));
                        // A throwaway TextView tagged with the chosen suggestion is passed through
                        // onEditorAction with action id 0 and a null event, so the listener can
                        // read the selection with getTag.
                        TextView tvClicked = new TextView(context);
                        tvClicked.setTag(chosen);
                        callBackEditText.onEditorAction(tvClicked, 0, null);
                    }
                }
            });
        }

        // Shows the supplement attribute at start, unless an error is already visible.
        showSupplementaryMessage(mSupplement);

    }

    /**
     * Turning inline errors off hides the message line at once, then shows the supplement again if
     * there is one.
     */
    public void setShowInlineErrors(boolean show) {
        showInlineErrors = show;
        if (!show)
            tvValidationError.setVisibility(GONE);
        showSupplementaryMessage(mSupplement);
    }

    public void requestFocus(boolean focus) {
        if (focus)
            etEditText.requestFocus();
        else etEditText.clearFocus();
    }

    /**
     * The message is always stored for later re-display. It is shown only when no error is
     * visible, so it never overwrites an error, and its grey colour keeps isErrorVisible false.
     */
    public void showSupplementaryMessage(String message) {
        this.mSupplement = message;
        if (!StringUtils.isEmpty(message) && !isErrorVisible()) {
            tvValidationError.setText(message);
            tvValidationError.setVisibility(VISIBLE);
            tvValidationError.setTextColor(getResources().getColor(R.color.toggleGreyEmphasis));
        }
    }

    /**
     * Disables input while busy and swaps the clear icon for the progress view. On hide, only an
     * icon left GONE is restored; an INVISIBLE icon stays hidden.
     */
    public void showProgress(boolean show) {
        this.setEnabled(!show);
        etEditText.setEnabled(!show);
        cpbProg.setVisibility(show ? VISIBLE : GONE);
        if (show && ivEditTextClear.getVisibility() == VISIBLE)
            ivEditTextClear.setVisibility(GONE);
        else if (!show && ivEditTextClear.getVisibility() == GONE)
            ivEditTextClear.setVisibility(VISIBLE);
    }

    /**
     * Only stores the values. The current text is not checked again until the next edit or until
     * showCharLengthError is called.
     */
    public void setCharLimitErrorMsg(int minCharLength, int maxCharLength, int resIdCharLengthError) {
        this.maxCharLength = maxCharLength;
        this.minCharLength = minCharLength;
        this.resIdCharLengthError = resIdCharLengthError;
    }

    public void setMinCharLength(int length) {
        this.minCharLength = length;
    }

    public void setMaxCharLength(int length) {
        this.maxCharLength = length;
    }

    /**
     * With the watcher detached, setText triggers no clearErrors, validation, callbacks or address
     * lookup. The margin is then recomputed with the same rule as the focus handler.
     */
    public void setEditTextWithoutTextWatcher(String newText) {
        etEditText.removeTextChangedListener(this);
        etEditText.setText(newText);
        etEditText.addTextChangedListener(this);
        if (etEditText.hasFocus())
            ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin = tilLayout.isHintEnabled() ? DP : 0;
        else
            ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin = (tilLayout.isHintEnabled() && etEditText.getText().length() > 0) ? DP : 0;
    }

    /**
     * The calls must be paired. Enabling twice registers the watcher twice, and each edit would
     * then be validated twice.
     */
    public void enableTextWatcher(boolean enable) {
        if (enable)
            etEditText.addTextChangedListener(this);
        else
            etEditText.removeTextChangedListener(this);
    }

    /**
     * Unlike setEditTextWithoutTextWatcher, this runs full validation and the listener callbacks
     * for the new text.
     */
    public void setEditText(String newText) {
        etEditText.setText(newText);
        if (etEditText.hasFocus())
            ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin = tilLayout.isHintEnabled() ? DP : 0;
        else
            ((FrameLayout.LayoutParams) etEditText.getLayoutParams()).topMargin = (tilLayout.isHintEnabled() && etEditText.getText().length() > 0) ? DP : 0;
    }

    public void setSelection(int newPos) {
        etEditText.setSelection(newPos);
    }

    public void setEditTextHint(int newText) {
        this.mHint = context.getString(newText);
        // The hint is applied inline only when there is no floating title, or when the field is
        // empty and focused; otherwise mHint waits for the focus handler.
        if (!tilLayout.isHintEnabled() || (etEditText.length() == 0 && etEditText.hasFocus()))
            etEditText.setHint(newText);
    }

    public void setHintAppearance(int resid) {
        tilLayout.setHintTextAppearance(resid);
    }

    public void setEditTextHint(String newText) {
        this.mHint = newText;
        if (!tilLayout.isHintEnabled() || (etEditText.length() == 0 && etEditText.hasFocus()))
            etEditText.setHint(newText);
    }

    /**
     * An empty title turns the floating label off, so mHint is then always shown inline.
     */
    public void setEditTextTitle(String newText) {
        tilLayout.setHintEnabled(!StringUtils.isEmpty(newText));
        if (!StringUtils.isEmpty(newText))
            tilLayout.setHint(newText);
    }

    public void setEditTextTitle(int id) {
        setEditTextTitle(context.getString(id));
    }

    public void changeBackground(int id) {
        this.rlEditTextContainer.setBackgroundResource(id);
    }

    /**
     * Does nothing when showMinLengthError is false. With inline errors off, the message text and
     * red border are still set, but the text is not coloured red.
     */
    public void showCharLengthError() {
        if (showMinLengthError) {
            if (showInlineErrors) {
                tvValidationError.setVisibility(VISIBLE);
                tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
            }
            changeMinMaxText();
            rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
            // Keeps the field focusable so that focus can move back to it after an error.
            etEditText.setFocusable(true);
        }
    }

    public void toggleEditTextClear(boolean makeVisible) {
        if (makeVisible && showClearButton) {
            ivEditTextClear.setVisibility(VISIBLE);
            ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_close_2p));
        } else
            ivEditTextClear.setVisibility(INVISIBLE);
    }

    public void shouldShowMinLengthError(boolean showMinLengthError) {
        this.showMinLengthError = showMinLengthError;
    }

    /**
     * The message text is replaced in both modes, but only inline mode colours it red, which is
     * what isErrorVisible tests.
     */
    public void showBadWordError() {
        if (showInlineErrors) {
            tvValidationError.setVisibility(VISIBLE);
            tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            showSupplementaryMessage(mSupplement);
        }
        tvValidationError.setText(context.getString(R.string.message_284));

        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
        etEditText.setFocusable(true);
    }

    public void showBadCharError() {
        if (showInlineErrors) {
            tvValidationError.setVisibility(VISIBLE);
            tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            showSupplementaryMessage(mSupplement);
        }
        tvValidationError.setText(context.getString(R.string.message_287));

        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
        etEditText.setFocusable(true);
    }

    /**
     * Unlike the other error methods, this always shows the message line in red, whatever
     * showInlineErrors says.
     */
    public void showGenericError() {
        tvValidationError.setVisibility(VISIBLE);
        tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
        tvValidationError.setText(context.getString(R.string.message_230));
        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
        etEditText.setFocusable(true);
    }

    /**
     * Also sends a focus accessibility event on the message, so screen readers announce it at
     * once.
     */
    public void showSpecifiedError(int errorMsgID) {
        tvValidationError.setVisibility(VISIBLE);
        tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
        tvValidationError.setText(errorMsgID);
        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
        etEditText.setFocusable(true);
        tvValidationError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void showSpecifiedError(String errorMsgID) {
        tvValidationError.setVisibility(VISIBLE);
        tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
        tvValidationError.setText(errorMsgID);
        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
        etEditText.setFocusable(true);
        tvValidationError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Does nothing when there is no current App.activity to look up the input method service.
     */
    public void hideSoftKeyboard() {
        if (etEditText != null && App.activity != null) {
            InputMethodManager imm = (InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etEditText.getWindowToken(), 0);
            etEditText.clearFocus();
        }
    }

    public void popupSoftKeyboard() {
        if (etEditText != null && App.activity != null) {
            etEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns trimmed text, while the length checks count the raw text. With a minimum of 3, "  a"
     * passes the length check but this returns "a".
     */
    public String getEditText() {
        return etEditText.getText().toString().trim();
    }

    /**
     * An error is defined as non-empty message text coloured red. Grey supplementary text never
     * counts as an error.
     */
    public boolean isErrorVisible() {
        return !StringUtils.isEmpty(tvValidationError.getText().toString())
                && tvValidationError.getTextColors().getDefaultColor() == context.getColor(R.color.colorRed);
    }

    /**
     * When accessibility is on, the announcement is posted 500 ms later on the current thread's
     * looper, and any exception it throws is swallowed.
     */
    private void readOutForAccessibility() {
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext()))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvValidationError != null)
                        try {
                            tvValidationError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            etEditText.setFocusable(true);
                        } catch (Exception e) {
                        }
                }
            }, 500);
    }

    /**
     * Resets the raw input type to plain text without rerunning inputTypeRegExSetter, so an email
     * or phone regex set earlier stays active.
     */
    public void setKeyboardIMEType(boolean isNext) {
        if (isNext) {
            etEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            etEditText.setImeActionLabel(context.getString(R.string.generic_next_caps), EditorInfo.IME_ACTION_NEXT);
            etEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            etEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            etEditText.setImeActionLabel(context.getString(R.string.cta_77), EditorInfo.IME_ACTION_DONE);
            etEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public void sendAccessibilityToError() {
        tvValidationError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Tells the listener CLEAR before the views reset. The message line is INVISIBLE (keeping its
     * space) in inline mode and GONE otherwise, and the supplement is shown again because the text
     * is now empty.
     */
    public void clearErrors() {
        if (callBackEditText != null)
            callBackEditText.onEditError(ValidationError.CLEAR);
        tvValidationError.setVisibility(showInlineErrors ? INVISIBLE : GONE);
        tvValidationError.setText("");
        rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background);
        showSupplementaryMessage(mSupplement);
    }


    @Override // - TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit starts from a clean state, so afterTextChanged only has to apply the error
        // that currently holds.
        clearErrors();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Puts back the hint once the field is emptied, because it may have been removed while a
        // title floated.
        if (editable.length() == 0 && !StringUtils.isEmpty(mHint))
            etEditText.setHint(mHint);
        ivEditTextClear.setVisibility(this.showClearButton && editable.length() > 0 ? VISIBLE : INVISIBLE);
        ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_close_2p));
        // Only the first failing check is reported. With limits 1/32: "" gives LENGTH; a
        // 33-character string is tested against the regex first and gives LENGTH only if it
        // matches.
        if (showMinLengthError && editable.length() < minCharLength) {
            // An empty field shows the alert icon in place of the clear icon.
            if (editable.length() == 0) {
                ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_alert_circle_filled_red));
                ivEditTextClear.setVisibility(this.showClearButton ? VISIBLE : INVISIBLE);
            }
            showCharLengthError();
            readOutForAccessibility();
            if (callBackEditText != null)
                callBackEditText.onEditError(ValidationError.LENGTH);
        } else if (!StringUtils.isEmpty(regExForName) && !(editable.toString().trim().matches(regExForName))) {
            if (editable.length() == 0) {
                ivEditTextClear.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getContext(), R.drawable.vector_alert_circle_filled_red));
                ivEditTextClear.setVisibility(this.showClearButton ? VISIBLE : INVISIBLE);
            }
            if (showInlineErrors) {
                tvValidationError.setVisibility(VISIBLE);
                tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                showSupplementaryMessage(mSupplement);
            }
            if (callBackEditText != null)
                callBackEditText.onEditError(ValidationError.SPECIAL_CHAR);
            rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
            // The message text is set after the colour is set, so isErrorVisible turns true in
            // inline mode.
            tvValidationError.setText(regExMessage);
            readOutForAccessibility();
        } else if (showMinLengthError && maxCharLength > 0 && editable.length() > maxCharLength) {
            showCharLengthError();
            readOutForAccessibility();
            if (callBackEditText != null)
                callBackEditText.onEditError(ValidationError.LENGTH);
        } else {
            rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_selected);
            if (callBackEditText != null)
                callBackEditText.onEditError(ValidationError.CLEAR);
        }
        if (callBackEditText != null)
            callBackEditText.onEditTextChange(editable.length() > 0);
        // Blank or whitespace-only text starts no lookup. Reporting false first tells the listener
        // there is no confirmed address until a suggestion is chosen.
        if (isAddress && editable.toString().trim().length() > 0) {
            if (asyncTaskSuggestions != null)
                asyncTaskSuggestions.cancel(true);
            if (callBackEditText != null)
                callBackEditText.onEditTextChange(false);
            asyncTaskSuggestions = new AsyncTaskSuggestions();
            new ExecutorTask().executeOnExecutor(asyncTaskSuggestions, editable.toString());
        }
        // Runs after every edit because the text width decides whether the ellipsis marker is
        // shown.
        calculateEllips();
    }

    /**
     * Shows the ellipsis marker only for non-empty single-line text that overflows horizontally.
     * The vertical offset is computed once, while translationY is still 0, from the EditText's top
     * edge in container coordinates.
     */
    private void calculateEllips() {
        if (etEditText.getText().toString().trim().length() > 0 && etEditText.getLineCount() <= 1
                && (etEditText.canScrollHorizontally(1) || etEditText.canScrollHorizontally(-1) || etEditText.getScrollX() > 0)) {
            tvEllips.setVisibility(VISIBLE);
            int maxHeight = 0;
            Rect visibleTextRect = new Rect();
            if (tvEllips.getTranslationY() == 0) {
                etEditText.getDrawingRect(visibleTextRect);
                rlEditTextContainer.offsetDescendantRectToMyCoords(etEditText, visibleTextRect);
                maxHeight = visibleTextRect.top;
                tvEllips.setTranslationY(maxHeight);
            }
            if (etEditText.hasFocus()) {
                // While focused, the text scrolls toward its end and the marker sits at the left.
                // When unfocused, the caret moves to the start and the marker moves to the right
                // edge.
                etEditText.scrollBy((etEditText.getText().length() * tvEllips.getWidth()), 0);
                tvEllips.setTranslationX(0);
                tvEllips.setPadding(0, tvEllips.getPaddingTop(), 1, 0);
            } else {
                etEditText.setSelection(0);
                tvEllips.setTranslationX((etEditText.getWidth() - (tvEllips.getWidth())));
                tvEllips.setPadding(1, tvEllips.getPaddingTop(), 0, 0);
            }
        } else
            tvEllips.setVisibility(GONE);
    }

    @Override // - OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.ivEditTextClear) {
            ivEditTextClear.setVisibility(INVISIBLE);
            etEditText.setText("");
            tvValidationError.setText("");
            if (showMinLengthError) {
                if (showInlineErrors) {
                    tvValidationError.setVisibility(VISIBLE);
                    tvValidationError.setTextColor(getResources().getColor(R.color.colorRed));
                } else {
                    showSupplementaryMessage(mSupplement);
                }
                if (callBackEditText != null)
                    callBackEditText.onEditError(ValidationError.LENGTH);
                changeMinMaxText();
                rlEditTextContainer.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_error);
            }
        }
    }


    private void changeMinMaxText() {
        // Placeholder replacement applies only to the default message. Each "1" becomes
        // minCharLength and each "32" becomes maxCharLength; the max step is skipped when max is 0
        // or less. For phone input this gives 10 and 12.
        String newText = context.getString(resIdCharLengthError);
        if (resIdCharLengthError == R.string.message_228) {
            newText = newText.replace("1", "" + minCharLength);
            if (maxCharLength > 0)
                newText = newText.replace("32", "" + maxCharLength);
        }

        this.tvValidationError.setText(newText);
    }

    /**
     * Both input-type setters rerun the preset so the regex and limits follow the new type.
     */
    public void setRawInputType(int type) {
        etEditText.setRawInputType(type);
        inputTypeRegExSetter();
    }

    public void setInputType(int type) {
        this.etEditText.setInputType(type);
        inputTypeRegExSetter();
    }

    private void inputTypeRegExSetter() {
        // 33 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_EMAIL_ADDRESS (32), and 3 is
        // TYPE_CLASS_PHONE. The match is exact, so an email type with extra flags falls through,
        // and any other type leaves the regex and limits unchanged.
        switch (etEditText.getInputType()) {
            case 33://EmailAddress:
                this.regExForName = EMAIL_REGEX;
                this.regExMessage = context.getString(R.string.message_4693);
                // Raises the minimum to 6 but keeps any larger minimum already set.
                if (minCharLength < 6)
                    minCharLength = 6;
                break;

            case 3://PhoneNumber:
                this.regExForName = PHONE_REGEX;
                this.regExMessage = context.getString(R.string.message_4692);
                // The phone hint is supplied only when no hint is set yet, and is applied inline
                // under the same rule as setEditTextHint.
                if (etEditText.getHint() == null || etEditText.getHint().length() == 0) {
                    mHint = context.getString(R.string.message_4696);
                    if (!tilLayout.isHintEnabled() || (etEditText.length() == 0 && etEditText.hasFocus()))
                        etEditText.setHint(R.string.message_4696);
                }
                // Phone limits are fixed and replace any earlier min or max, including values from
                // attributes.
                minCharLength = 10;
                maxCharLength = 12;
                break;
        }
    }

    /**
     * Replaces every filter, including the max-length filter that blockOverMaxLength may have
     * installed.
     */
    public void setFilter(InputFilter[] filter) {
        this.etEditText.setFilters(filter);
    }

    public void setEditImeActionLabel(String label, int actionId) {
        this.etEditText.setImeActionLabel(label, actionId);
    }

    public void setEditImeOptions(int imeOptions) {
        this.etEditText.setImeOptions(imeOptions);
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setEditTextListener(ICallBackEditText callBack) {
        this.callBackEditText = callBack;
    }

    /**
     * onEditError receives CLEAR both when text passes every check and when errors are cleared on
     * each edit.
     */
    public interface ICallBackEditText {

        boolean onEditorAction(TextView v, int actionId, KeyEvent event);

        void onEditTextChange(boolean change);

        void onFocusChange(boolean focus);

        void onEditError(ValidationError errorType);
    }

    @Override
    public void onAPIAccessTokenPostExecute(AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo response) {
        // Only non-null is checked on the response. The API key itself is read again from
        // AppSingleton, and no client is built while it is still empty.
        if (response != null && !StringUtils.isEmpty(AppSingleton.getInstance().getSmartStreetsAPIKEY())) {
            credentials = new SharedCredentials(AppSingleton.getInstance().getSmartStreetsAPIKEY(), AppSingleton.getInstance().getCredential().getBaseAPIURL());
            client = new ClientBuilder(credentials).withCustomBaseUrl(context.getString(R.string.SMARTY_AUTOCOMPLETE_URL)).buildUsAutocompleteProApiClient();
        }
    }

    /**
     * Takes one query string and returns the suggestions that the client attached to its Lookup,
     * or null on bad input, cancellation or any send failure.
     */
    private class AsyncTaskSuggestions extends AsynCallable<String, Suggestion[]> {
        String query = "";
        /**
         * Set to false when the background work starts and back to true when the result is
         * delivered.
         */
        public boolean finished = true;

        @Override
        protected Suggestion[] doInBackground(String... param) {
            finished = false;
            // Exactly one query is required; any other count returns null, which onPostExecute
            // ignores.
            if (param == null || param.length != 1)
                return null;
            query = param[0];
            Lookup lookup = new Lookup(query);
            // Checked before the network call, so a lookup superseded by newer typing does not
            // send a request.
            if (isCancelled())
                return null;
            try {
                // send fills the Lookup's result in place. Any exception is printed and becomes a
                // null result.
                client.send(lookup);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                return null;
            }

            return lookup.getResult();

        }

        @Override
        protected void onPostExecute(Suggestion[] sugs) {
            super.onPostExecute(sugs);
            finished = true;
            // Cancelled or failed lookups leave the current dropdown unchanged.
            if (isCancelled()
                    || etEditText == null
                    || etEditText.getContext() == null
                    || sugs == null) return;
            ArrayList<Suggestion> filterSP = new ArrayList<>();
            // Keeps only suggestions without a secondary part.
            for (Suggestion s : sugs)
                if (StringUtils.isEmpty(s.getSecondary()))
                    filterSP.add(s);
            // If nothing remains, one blank Suggestion is added. Picking it gives an empty street
            // line, so onItemClick sets the text to "".
            if (filterSP.size() == 0)
                filterSP.add(new Suggestion());
            // The adapter is built with App.activity as its context, and assigning it replaces the
            // previous dropdown contents.
            AutoCompleteAdapter adapter = new AutoCompleteAdapter(App.activity, R.layout.layout_suggestion_adapter_item, filterSP);
            ((AppCompatAutoCompleteTextView) etEditText).setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
