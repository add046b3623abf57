/*
 * Shows an assistant's adaptive-card form as a bottom sheet. It builds one input row for each text
 * or choice-set item and passes the answers to a callback view. The form JSON and an optional
 * action list arrive as arguments, which initParams parses from onCreateView; onViewCreated then
 * sets the titles, assigns the submit and secondary actions to the header buttons, and inflates
 * and wires each field. All field listeners share two lists, a readiness flag per field and the
 * key-value answer strings. After a change they enable the submit button only when every flag is
 * true and store the answer list in its tag. onClick forwards the pressed button's tag and text to
 * the TextView given through setCallback, so setCallback must be called before either button can
 * be pressed.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBody;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyItems;
import com.att.newco.core.pojo.VAChoiceItem;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VADynamicFormBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String FORM_ACTION = "formAction";
    private static final String SFORM = "sFormAction";
    private static final String INDENT = "indent";
    private static final String INPUT_ACT = "ActionSet";
    private static final String INPUT_TEXT = "Input.Text";
    private static final String ACTION_TEXT = "Action.Submit";
    private static final String CHOICE_SET = "Input.ChoiceSet";
    private static final String RATING_STYLE = "rating";
    private static final String RADIO_STYLE = "radio";
    private static final String VERT = "vertical";
    private static final String BOLD = "regular";
    private static final String USER_INPUT = "userinput";

    /**
     * Assigned in onCreateDialog, which the fragment runs before onCreateView; the global layout
     * listeners added in onViewCreated read and change its window flags.
     */
    private Dialog dialog;
    private View rootView, vAnswerPanel, vSep;
    private TextView tvLeft, tvText, tvSubTitle, tvTitle, tvSmallTitle, tvCallback;
    private ButtonComponent tvRight;
    private LinearLayout llFormFields;
    private NestedScrollView nScroll;
    /**
     * Parsed form body; its title, subheading and items drive everything onViewCreated builds.
     */
    private AssistantBotAdaptiveCardsBody jForm;
    /**
     * First parsed from the second argument, then replaced by the actions of any ActionSet item
     * inside the form body.
     */
    private List<AssistantBotAdaptiveCardsBodyActions> jActions;
    /**
     * Text for the assistant answer panel, set through setVABubble; it is only shown when the form
     * also has a subheading.
     */
    private String vaAnswer;
    private WindowManager windowManager=(WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    /**
     * Reused buffer: the error-positioning code fills it twice, first with the usable display size
     * and then with the real size.
     */
    private Point size=new Point();
    private Display display;

    /**
     * Both strings go into the arguments bundle, so the form survives until initParams parses them
     * with Gson in onCreateView.
     */
    public static VADynamicFormBottomDialogFragment newInstance(String json, String actions) {
        VADynamicFormBottomDialogFragment fragment = new VADynamicFormBottomDialogFragment();
        Bundle arg = new Bundle();
        arg.putString(ARG_PARAM1, json);
        arg.putString(ARG_PARAM2, actions);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The callback view is held only in this field and not in the arguments, so it must be set on
     * each new instance before any button is clicked.
     */
    public void setCallback(TextView callback){
        tvCallback=callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismiss this fragment if it is being recreated from a saved state
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottomsheet_va_form, container, false);
        // Must run before onViewCreated, which dereferences jForm without a null check.
        initParams();

        TreyHeader header = rootView.findViewById(R.id.trey);
        tvLeft = header.getLeftActionText("");
        tvRight = header.getLinkButton("");
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
        llFormFields = rootView.findViewById(R.id.llFormFields);
        vAnswerPanel = rootView.findViewById(R.id.llAssistantAnswersWrapper);
        tvText = rootView.findViewById(R.id.tvAssistantErrorMessage);
        nScroll = rootView.findViewById(R.id.nscView);

        tvSmallTitle = header.getTitle("");
        // Hidden at first; the scroll listener fades it in as the large title scrolls out of view.
        tvSmallTitle.setAlpha(0f);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Kept for the error-positioning code, which compares the display's usable size with its
        // real size.
        display = windowManager.getDefaultDisplay();

        return  rootView;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If the normal show throws, for example because a commit is refused after state was
        // saved, the fragment is marked as shown through the private DialogFragment fields and
        // added with commitAllowingStateLoss instead. Any failure to reach those fields is
        // ignored, and the transaction is committed anyway.
        try {
            super.show(manager, tag);
        } catch (Exception ex) {
            try {
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                dismissed.setBoolean(this, false);
            } catch (Exception e) {
                // ignore
            }
            try {
                Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
                shown.setAccessible(true);
                shown.setBoolean(this, true);
            } catch (Exception e) {
                // ignore
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(jForm.getFormTitle());
        tvSmallTitle.setText(jForm.getFormTitle());

        // The assistant answer panel lives inside this branch, so with an empty subheading
        // vaAnswer is never displayed.
        if (!StringUtils.isEmpty(jForm.getFormSubHeading())) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(jForm.getFormSubHeading());

            if (!StringUtils.isEmpty(vaAnswer)) {
                vAnswerPanel.setVisibility(View.VISIBLE);
                tvText.setText(vaAnswer);
            }
        }

        // Text and choice-set items become input rows in their original order; an ActionSet item
        // supplies the buttons, and items of any other type are skipped.
        List<AssistantBotAdaptiveCardsBodyItems> jItems = new ArrayList<>();
        for (AssistantBotAdaptiveCardsBodyItems item : jForm.getItems()) {
            if (INPUT_TEXT.equalsIgnoreCase(item.getType()) || CHOICE_SET.equalsIgnoreCase(item.getType())) {
                jItems.add(item);
            } else if (INPUT_ACT.equalsIgnoreCase(item.getType())) {
                jActions = item.getActions();
            }
        }

        // Both lists are indexed by field position: isReady[i] belongs to item i, while inputs
        // keeps the action entry at index 0 and the entry for item i at index i + 1.
        final ArrayList<Boolean> isReady = new ArrayList<>(jItems.size());
        for (int i = 0; i < jItems.size(); i++) isReady.add(false);
        final ArrayList<String> inputs = new ArrayList<>(jItems.size() + 1);

        if (jActions != null && jActions.size() > 0) {
            for (final AssistantBotAdaptiveCardsBodyActions action : jActions) {

                // An action counts as submit when its formAction equals the cta_77 string,
                // ignoring case, or when formAction is empty and its type is Action.Submit; any
                // other action becomes the left header button.
                if (!StringUtils.isEmpty(action.getFormAction()) && getString(R.string.cta_77).equalsIgnoreCase((action.getFormAction())) ||
                        StringUtils.isEmpty(action.getFormAction()) && ACTION_TEXT.equalsIgnoreCase(action.getType())) {
                    tvRight.setText(action.getTitle());
                    // The entry is the first data key, the unicode_a separator string, and that
                    // key's value. With data {choice: yes} this gives choice, separator, yes; with
                    // empty or null data it gives userinput, separator, and the action title.
                    inputs.add(0, (action.getData() != null && !action.getData().isEmpty() ? action.getData().keySet().iterator().next() : USER_INPUT) + getString(R.string.unicode_a) + (action.getData() != null && !action.getData().isEmpty() ? action.getData().get(action.getData().keySet().iterator().next()) : action.getTitle()));
                } else {
                    tvLeft.setText(action.getTitle());
                    // The left button's tag is a plain String in the same key-separator-value
                    // format, so onClick does not treat that button as the submit.
                    tvLeft.setTag((action.getData() != null && !action.getData().isEmpty() ? action.getData().keySet().iterator().next() : USER_INPUT) + getString(R.string.unicode_a) + (action.getData() != null && !action.getData().isEmpty() ? action.getData().get(action.getData().keySet().iterator().next()) : action.getTitle()));
                }
            }
        }

        // Keeps index 0 filled when no submit action exists, so field entries still start at index
        // 1.
        if (inputs.isEmpty()) {
            inputs.add(USER_INPUT + getString(R.string.unicode_a));
        }

        // Disabled until the readiness check at the end of each loop pass decides otherwise.
        tvRight.setEnabled(false);

        for (int i = 0; i < jItems.size(); i++) {
            final AssistantBotAdaptiveCardsBodyItems item = jItems.get(i);

            // Each field gets its own row view, and the anonymous listeners below capture this
            // row's views together with the shared lists.
            final View svMainView = App.activity.getLayoutInflater()
                    .inflate(R.layout.fragment_assistant_bot_adaptive_cards_user_text_input, null, false);
            // Starts with the item id, the separator and any previous data. Cleared fields are
            // later reset to the bare id with no separator.
            inputs.add((item.getId()) + getString(R.string.unicode_a) + (StringUtils.isEmpty(item.getPreviousData()) ? "" : item.getPreviousData()));
            final TextInputEditText tInput;

            final CustomEditTextWithValidation customEdit = svMainView.findViewById(R.id.customEditTextWithValidation);
            final RelativeLayout tInputParent = svMainView.findViewById(R.id.rlInput);
            final TextView tErr = svMainView.findViewById(R.id.tvError);
            final TextView tTitle = svMainView.findViewById(R.id.tvInputTitle);
            final LinearLayout llRating = svMainView.findViewById(R.id.llRating);
            final RadioGroup rgRadio = svMainView.findViewById(R.id.rgRadio);
            tInput = svMainView.findViewById(R.id.etEditText);

            // The text watcher is turned off while the input type changes and then turned back on;
            // the field is fixed at five lines with the text aligned to the top.
            if (item.isMultiline()) {
                customEdit.enableTextWatcher(false);
                tInput.setInputType(tInput.getInputType() | InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                customEdit.enableTextWatcher(true);
                customEdit.hideClearButton();
                tInput.setMinLines(5);
                tInput.setMaxLines(5);
                tInput.setPadding(0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 5), 0, 0);
                tInput.setGravity(Gravity.TOP);

                // While the field has focus, the parent may not intercept touches, so the field
                // can scroll its own text; an ACTION_SCROLL event gives interception back to the
                // parent.
                tInput.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (tInput.hasFocus()) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_SCROLL:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                tInput.setInputType(tInput.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }

            // Each loop pass replaces this listener, so only the last field's views are used.
            // Alpha is max(scrollY minus both top margins, 0) divided by that title's height minus
            // the large title's margin. With scrollY 100, margins 16 and 8, and height 56, that is
            // 76 / 40 = 1.9.
            nScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    tErr.setTag(null);
                    // Scrolling also undoes any lift applied to show an error above the keyboard,
                    // and clears the error tag so the lift can be computed again.
                    llFormFields.setTranslationY(0);
                    tvSmallTitle.setAlpha((0f + Math.max(nScroll.getScrollY() -
                            (((LinearLayout.LayoutParams)tvTitle.getLayoutParams()).topMargin +
                                    ((RelativeLayout.LayoutParams)tvSmallTitle.getLayoutParams()).topMargin), 0)) / (tTitle.getHeight() - ((LinearLayout.LayoutParams)tvTitle.getLayoutParams()).topMargin) * 1f);
                }
            });

            // Also replaced on each pass. Touching the scroll area takes focus away from the
            // fields and hides the keyboard, and returning false lets the scroll go on.
            nScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    nScroll.requestFocus();
                    tErr.setTag(null);
                    InputMethodManager imm =(InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tInput.getWindowToken(), 0);
                    return false;
                }
            });

            // One listener is added for each field. The dialog goes fullscreen while the keyboard
            // is open and this field has focus. When the keyboard closes, the fullscreen flag and
            // any error lift are both removed.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Utility.Companion.getInstance().isKeyboardOpen(requireContext()) && tInput.isFocused() &&
                            (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (!Utility.Companion.getInstance().isKeyboardOpen(requireActivity()) && ((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ||
                            llFormFields.getTranslationY() > 0)) {
                        tErr.setTag(null);
                        llFormFields.setTranslationY(0);
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            });

            // A rating style shows a star bar and hides the text field; the bar's tag holds the
            // choice list used to turn a star count into values.
            if (CHOICE_SET.equalsIgnoreCase(item.getType()) && RATING_STYLE.equalsIgnoreCase(item.getStyle())) {
                tTitle.setPadding(Utility.Companion.getInstance().getPixelFromDp(App.activity, 32), 0,
                        Utility.Companion.getInstance().getPixelFromDp(App.activity, 32), 0);
                llRating.setVisibility(View.VISIBLE);
                final RatingBar rbRating = (RatingBar)llRating.getChildAt(0);

                // One star per choice; with a null choice list the bar keeps its layout default
                // and the result is the bare star count.
                if (item.getChoices() != null) rbRating.setNumStars(item.getChoices().size());
                rbRating.setTag(item.getChoices());

                rbRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // willNotDraw on the input doubles as the required flag (set below from
                        // item.isRequired), so zero stars on a required field makes it not ready
                        // and resets its entry to the bare id.
                        if (ratingBar.getProgress() == 0 && tInput.willNotDraw()) {
                            isReady.set((int)tInputParent.getTag(), false);
                            tvRight.setEnabled(false);
                            tErr.setVisibility(View.GONE);
                            inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                        } else if (ratingBar.getProgress() > 0) {
                            isReady.set((int)tInputParent.getTag(), true);

                            // The values of the first n choices are joined with commas for n
                            // stars. With choices v1, v2, v3 and two stars, the loop builds v1,v2,
                            // and the substring drops the trailing comma to leave v1,v2.
                            String ratingResult = "";

                            ArrayList<VAChoiceItem> choices = (ArrayList<VAChoiceItem>)ratingBar.getTag();
                            if (choices != null) {
                                for (int i = 1; i <= choices.size(); i++) {
                                    if (i <= ratingBar.getProgress())
                                        ratingResult += choices.get(i - 1).getValue() + ",";
                                }
                                ratingResult = ratingResult.substring(0, ratingResult.length() - 1);
                            } else ratingResult = String.valueOf(ratingBar.getProgress());

                            inputs.set((int)tInputParent.getTag() + 1, svMainView.getTag() + getString(R.string.unicode_a) + ratingResult);

                            boolean valid = true;
                            for (Boolean condition : isReady) {
                                if (!condition) {
                                    valid = false;
                                    break;
                                }
                            }

                            tvRight.setEnabled(valid);
                            tvRight.setTag(inputs);
                        } else {
                            // Zero stars on an optional field counts as ready, with the bare id as
                            // its entry.
                            isReady.set((int)tInputParent.getTag(), true);
                            inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                            tErr.setVisibility(View.GONE);
                            boolean valid = true;
                            for (Boolean condition : isReady) {
                                if (!condition) {
                                    valid = false;
                                    break;
                                }
                            }

                            tvRight.setEnabled(valid);
                            tvRight.setTag(inputs);
                        }
                    }
                });
                customEdit.setVisibility(View.GONE);
            } else if (CHOICE_SET.equalsIgnoreCase(item.getType()) && RADIO_STYLE.equalsIgnoreCase(item.getStyle())) {
                tTitle.setPadding(Utility.Companion.getInstance().getPixelFromDp(App.activity, 32), 0,
                        Utility.Companion.getInstance().getPixelFromDp(App.activity, 32), 0);

                LinearLayout mainLayout = (LinearLayout) rgRadio.getParent();
                mainLayout.setVisibility(View.VISIBLE);
                customEdit.setVisibility(View.GONE);

                if (item.getChoices() != null) {
                    for (VAChoiceItem choice : item.getChoices()) {
                        RadioButton rb = new RadioButton(App.activity);
                        rb.setText(choice.getTitle());
                        rgRadio.addView(rb);

                        // Any button in the group makes the field ready and stores the id, the
                        // separator and the checked button's text; the listener fires for
                        // unchecked buttons too, and the checked one is reported last.
                        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                isReady.set((int)tInputParent.getTag(), true);
                                inputs.set((int)tInputParent.getTag() + 1, svMainView.getTag() + getString(R.string.unicode_a) + compoundButton.getText());

                                boolean valid = true;
                                for (Boolean condition : isReady) {
                                    if (!condition) {
                                        valid = false;
                                        break;
                                    }
                                }

                                tvRight.setEnabled(valid);
                                tvRight.setTag(inputs);
                            }
                        });
                    }
                } else {
                    // With no choices there is nothing to pick, so the field is marked ready and
                    // given its bare id.
                    isReady.set((int)tInputParent.getTag(), true);
                    inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                }

                // Only the exact lowercase value vertical stacks the buttons; any other value lays
                // them out in a row.
                rgRadio.setOrientation(VERT.equals(item.getOrientation()) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            }

            // Without a label, the row drops its padding and its title view.
            if (StringUtils.isEmpty(item.getLabel())) {
                svMainView.setPadding(0, 0, 0, 0);
                tTitle.setVisibility(View.GONE);
            } else {
                tTitle.setText(item.getLabel());
            }

            // The regex and previous text are loaded without firing the watcher, and the built-in
            // limits and inline errors are switched off, because readiness is tracked through this
            // listener instead.
            customEdit.setRegEx(item.getRegex(), null) ;
            customEdit.setEditTextWithoutTextWatcher(item.getPreviousData());
            customEdit.shouldShowMinLengthError(false);
            customEdit.setShowInlineErrors(false);
            tErr.setText(item.getErrorMessage());
            customEdit.setMinCharLength(0);
            customEdit.setMaxCharLength(Integer.MAX_VALUE);

            customEdit.setEditTextHint(item.getHint());
            customEdit.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
                @Override
                public void onEditTextChange(boolean state) {
                    // An empty or invalid report on a required field makes it not ready and clears
                    // its entry.
                    if (!state && tInput.willNotDraw()) {
                        isReady.set((int)tInputParent.getTag(), false);
                        tvRight.setEnabled(false);
                        inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                    } else if (!state) {
                        isReady.set((int)tInputParent.getTag(), true);
                        inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                        boolean valid = true;
                        for (Boolean condition : isReady) {
                            if (!condition) {
                                valid = false;
                                break;
                            }
                        }

                        tvRight.setEnabled(valid);
                        tvRight.setTag(inputs);
                    } else {
                        try {
                            // Text is accepted only when the input's tag holds a regex that the
                            // trimmed text fully matches; otherwise the field stays not ready.
                            // Errors from a bad pattern or tag are ignored.
                            if (tInput.getText() != null && tInput.getTag() != null && tInput.getText().toString().trim().matches((String)tInput.getTag())) {
                                isReady.set((int)tInputParent.getTag(), true);
                                inputs.set((int)tInputParent.getTag() + 1, svMainView.getTag() + getString(R.string.unicode_a) + tInput.getText().toString().trim());
                                boolean valid = true;
                                for (Boolean condition : isReady) {
                                    if (!condition) {
                                        valid = false;
                                        break;
                                    }
                                }

                                tvRight.setEnabled(valid);
                                tvRight.setTag(inputs);
                            } else {
                                isReady.set((int) tInputParent.getTag(), false);
                                tvRight.setEnabled(false);
                            }
                        } catch (Exception ex) {
                            // ignore
                        }
                    }

                    tInput.setBackgroundColor(getResources().getColor(R.color.colorAlwaysTranspWhite00, null));
                }

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }

                @Override
                public void onFocusChange(boolean state) {
                    // Leaving an empty optional field hides its error, since an empty value is
                    // valid for it.
                    if (!state && tErr.getVisibility() ==View.VISIBLE && tInput.getText().length() == 0 && !tInput.willNotDraw()) {
                        tErr.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {
                    // A CLEAR result hides the error and gives focus back to the field. Any other
                    // error makes the field not ready and resets its entry.
                    if (validationError == CustomEditTextWithValidation.ValidationError.CLEAR) {
                        tErr.setVisibility(View.GONE);
                        tInput.requestFocus();
                    } else {
                        isReady.set((int)tInputParent.getTag(), false);
                        tvRight.setEnabled(false);

                        try {
                            inputs.set((int)tInputParent.getTag() + 1, (String) svMainView.getTag());
                        } catch (IndexOutOfBoundsException ex) {
                            // ignore
                        }
                        // load error message above a keyboard
                        tErr.setVisibility(View.VISIBLE);
                        // Runs after layout, so the error's screen position is current.
                        // Soft-button height is the real display height minus the usable height
                        // and is added to the error's y. With screen height 2000, keyboard 800 and
                        // y 1300, the error sits below 1200, so the form is shifted by 2000 - 800
                        // - 1300 = -100.
                        tErr.post(new Runnable() {
                            @Override
                            public void run() {
                                int[] coordinates=new int[2];
                                tErr.getLocationOnScreen(coordinates);
                                display.getSize(size);
                                int softButtonsHeight = size.y;
                                display.getRealSize(size);
                                int realHeight=size.y;
                                softButtonsHeight = realHeight-softButtonsHeight;
                                int screenHeight= Utility.Companion.getInstance().getScreenHeight(requireContext());
                                coordinates[1]+=softButtonsHeight;

                                int finalKeyboard = Utility.Companion.getInstance().getKeyboardHeight(requireActivity());
                                if (finalKeyboard > 0 && coordinates[1] > screenHeight - finalKeyboard && tErr.getTag() == null) {
                                    llFormFields.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            llFormFields.setTranslationY(screenHeight - finalKeyboard - coordinates[1]);
                                        }
                                    });
                                }

                                // Marks the error as already placed, so later errors do not lift
                                // the form again until a scroll, touch or keyboard close clears
                                // the tag.
                                tErr.setTag(tErr.getText());
                            }
                        });
                    }
                }
            });

            // The listeners above read these tags only when they fire, so setting them after
            // registration is enough. The parent's tag holds the field index, the input's tag
            // holds the regex, and the row's tag holds the item id.
            tInputParent.setTag(i);
            tInput.setTag(item.getRegex());
            // A required field starts ready only if it has previous data; an optional field always
            // starts ready.
            if (item.isRequired()) {
                isReady.set(i, !StringUtils.isEmpty(item.getPreviousData()));
            } else {
                isReady.set(i, true);
            }

            tInput.setWillNotDraw(item.isRequired());
            svMainView.setTag(item.getId());
            llFormFields.addView(svMainView);

            // Evaluated after each field is added, so the final pass reflects every field; with no
            // fields the loop never runs and submit stays disabled.
            boolean valid = true;
            for (Boolean condition : isReady) {
                    if (!condition) {
                        valid = false;
                        break;
                    }
                }

            tvRight.setEnabled(valid);
            tvRight.setTag(inputs);

            // After the last field, a 56dp spacer leaves room below the form.
            if (jItems.size() == i + 1) {
                View vSpacer = new View(App.activity);
                vSpacer.setMinimumHeight(Utility.Companion.getInstance().getPixelFromDp(App.activity, 56));
                llFormFields.addView(vSpacer);
            }
        }
    }

    /**
     * Empty text is ignored, so an earlier answer is kept. Only a value set before onViewCreated
     * appears.
     */
    public void setVABubble(String text) {
        if (!StringUtils.isEmpty(text)) vaAnswer = text;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's view is found only once the dialog is shown. The sheet then peeks at 90
        // percent of the display height and cannot be dragged closed.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                sheetBehavior.setPeekHeight((int) (0.9 * App.getAppContext().getResources().getDisplayMetrics().heightPixels));
                sheetBehavior.setDraggable(false);
                sheetBehavior.setFitToContents(true);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void initParams() {
        if (getArguments() != null) {
            Gson gson = new Gson();
            // A null first argument leaves jForm null. The action list is parsed only when the
            // second argument is present.
            jForm = gson.fromJson(getArguments().getString(ARG_PARAM1), AssistantBotAdaptiveCardsBody.class);
            Type listType = new TypeToken<List<AssistantBotAdaptiveCardsBodyActions>>() {
            }.getType();
            if (getArguments().getString(ARG_PARAM2) != null)
                jActions = gson.fromJson(getArguments().getString(ARG_PARAM2), listType);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button's tag is an ArrayList, namely the answer list, so submitting
        // shows the button's wait state and disables the left button to stop a second choice.
        if (view.getTag() instanceof ArrayList) {
            tvRight.setWait(true);
            tvLeft.setEnabled(false);
        }

        tvCallback.setTag(view.getTag());
        // The tag passes either the answer list or the left action string; the text comes from the
        // clicked view when it is a TextView and from the submit button otherwise.
        tvCallback.setText(view instanceof TextView ? ((TextView)view).getText() : tvRight.getText());
        tvCallback.callOnClick();
    }
}
