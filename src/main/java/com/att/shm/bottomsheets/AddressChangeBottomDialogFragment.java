/*
 * Shows a bottom sheet where the user picks a new address from typed suggestions, plus an optional
 * unit, and hands the result to a caller-supplied callback. onCreateView wires the header's save
 * and cancel actions and the address field listener. A suggestion confirmed in the address field
 * is stored in a field, and save later reads it. Save sends audit tags chosen from the shared card
 * list and the flow flag, builds a ValidAddress, calls the callback and closes the sheet.
 * setupDialog sizes the sheet to 92% of the screen height.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ValidAddress;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.smartystreets.api.us_autocomplete_pro.Suggestion;

public class AddressChangeBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView addressChangeCancel;
    private ButtonComponent addressChangeSave;
    private CustomEditTextWithValidation actvAddress;
    private CustomEditTextWithValidation etUnit;
    /**
     * Set only by the private constructor through newInstance, so a sheet built with the no-arg
     * constructor has none and save skips the callback.
     */
    private ICallBackAddressSelected mCallback;
    /**
     * Last suggestion taken from the address field's tag in onEditorAction; save copies its state,
     * city, zip and street line.
     */
    private Suggestion chosen;
    /**
     * When true, save sends one extra audit tag on top of any card-based tag.
     */
    private boolean mIsArFlow;

    public static AddressChangeBottomDialogFragment newInstance(ICallBackAddressSelected callback, boolean isArFlow) {
        return new AddressChangeBottomDialogFragment(callback, isArFlow);
    }
    /**
     * The framework recreates fragments through a public no-arg constructor; such an instance
     * keeps a null callback and a false flag.
     */
    public AddressChangeBottomDialogFragment(){
    }
    private AddressChangeBottomDialogFragment(ICallBackAddressSelected callback, boolean isArFlow){
        mCallback = callback;
        mIsArFlow = isArFlow;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback and flag live only in fields and are not saved, so a restored sheet would
        // lack them.
        if(savedInstanceState!=null)
        {
            dismissAllowingStateLoss();// a sheet restored from saved state is closed
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.bottomsheet_address_change, container, false);
        TreyHeader headerTrey = v.findViewById(R.id.trey);
        addressChangeSave = headerTrey.getLinkButton();
        // Stays disabled until the address field reports a ready value through onEditTextChange.
        addressChangeSave.setEnabled(false);
        addressChangeCancel = headerTrey.getLeftActionText();
        addressChangeCancel.setOnClickListener(this);
        actvAddress = v.findViewById(R.id.actvAddressChange);
        etUnit = v.findViewById(R.id.etUnit);
        addressChangeSave.setOnClickListener(this);
        actvAddress.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean ready) {
                // Any change to the address resets the unit text and background, so a unit typed
                // for an earlier address is not kept.
                addressChangeSave.setEnabled(ready);
                etUnit.setEditText("");
                etUnit.changeBackground(R.drawable.shape_rounded_edit_text_background_deselected);
            }

            @Override
            public void onFocusChange(boolean ready) {


            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {

            }

            @Override
            public boolean onEditorAction(TextView textView, int containedEditText, KeyEvent keyEvent) {
                // The picked suggestion travels as the view's tag, and only a Suggestion tag
                // replaces the stored choice; returning false leaves the event to default
                // handling.
                if(textView != null && textView.getTag() instanceof Suggestion){
                    chosen = (Suggestion) textView.getTag();
                }
                return false;
            }
        });
        // Immersive fullscreen flags are reapplied on every layout pass so they stay in force
        // after layout changes.
        v.getViewTreeObserver().addOnGlobalLayoutListener(()->
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE));
        return v;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The content's parent is the sheet container, whose layout params are cast to
        // CoordinatorLayout params and resized below.
        View contentView = View.inflate(getActivity(), R.layout.bottomsheet_address_change, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View)contentView.getParent()).getLayoutParams();
        View parent = ((View)contentView.getParent());
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Zero specs mean unspecified, so the content is measured at its natural size.
        contentView.measure(0,0);
        DisplayMetrics m = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
        // On a 2000-pixel-tall display this gives 1840, used for both peek height and container
        // height, so the sheet opens at full height.
        int bottomSheetMaxHeight = (int)(m.heightPixels * 0.92f);
        behavior.setPeekHeight(bottomSheetMaxHeight);
        layoutParams.height = bottomSheetMaxHeight;
        parent.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == addressChangeSave.getId()) {
            if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                // Only the first card whose id matches one of the three ids sends a tag, then the
                // loop stops. With cards [UPGRADE_WIFI_GATEWAY, EWCS_ORDER], only the wifi gateway
                // tag is sent.
                for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                    if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_ADDITIONAL_OrderDetailsSave", "", "", "");
                        break;
                    } else if ("EWCS_ORDER".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_4971_ORDER_HeresWhatWeRecommendAddressEditSave", "", "", "");
                        break;
                    } else if ("UPGRADE_WIFI_GATEWAY".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                        // The tag name embeds the card id as it appears in the list.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + forYouCardInfo.getCardId() + "_HeresWhatWeRecommendAddressEditSave", "", "", "");
                        break;
                    }
                }
            }

            // This check is independent of the card loop, so both a card tag and this tag can be
            // sent.
            if (mIsArFlow)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arEWCS_HeresWhatWeRecommendAddressEditSave", "", "", "");

            if (mCallback != null) {
                // Expects a suggestion to have been chosen; the unit field's text becomes the
                // secondary line.
                ValidAddress validAddress = new ValidAddress();
                validAddress.setState(chosen.getState());
                validAddress.setCity(chosen.getCity());
                validAddress.setSecondary(etUnit.getEditText());
                validAddress.setZip(chosen.getZipcode());
                validAddress.setStreetLine(chosen.getStreetLine());
                mCallback.onAddressSelected(validAddress);
            }
            // Closes the sheet whether or not a callback was supplied.
            dismiss();

        } else if (id == addressChangeCancel.getId()) {
            dismiss();
        }
    }

    /**
     * Receives the assembled address when the user saves.
     */
    public interface ICallBackAddressSelected{
        void onAddressSelected(ValidAddress address);
    }

}
