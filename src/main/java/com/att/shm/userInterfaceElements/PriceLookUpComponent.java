/*
 * Displays a price with an optional month part and sub-header, inflated from
 * custom_price_lookup_layout. Each setter makes its target view visible as it fills it. The
 * accessibility helpers forward to the price view.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.shm.R;

public class PriceLookUpComponent extends LinearLayout {

    /**
     * Package-private, so code in the same package can reach these views directly.
     */
    TextView tvPrice;
    TextView tvMonth;
    TextView tvSubHeader;

    public PriceLookUpComponent(Context context) {
        super(context);
        init(context);
    }

    public PriceLookUpComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceLookUpComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PriceLookUpComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.custom_price_lookup_layout, this);
        tvPrice = (TextView)findViewById(R.id.tvPrice);
        tvMonth = (TextView)findViewById(R.id.tvMonth);
        tvSubHeader = (TextView)findViewById(R.id.tvSubHeader);

    }

    /**
     * Shows the Double's toString form with no currency or rounding: 12.5 becomes "12.5" and 10.0
     * becomes "10.0".
     */
    public void setPrice(Double price){
       tvPrice.setVisibility(VISIBLE);
       tvPrice.setText(price.toString());
    }

    public void setPrice(CharSequence price){
        tvPrice.setVisibility(VISIBLE);
        tvPrice.setText(price.toString());
    }

    public void setPrice(String price){
        tvPrice.setVisibility(VISIBLE);
        tvPrice.setText(price);
    }

    public void setPrice(int price){
        tvPrice.setVisibility(VISIBLE);
        tvPrice.setText(price);
    }

    public void setMonth(String text){
        tvMonth.setText(text);
        tvMonth.setVisibility(VISIBLE);
    }

    public void setSubHeader(String text){
        tvSubHeader.setText(text);
        tvSubHeader.setVisibility(VISIBLE);
    }

    /**
     * Both views are shown first, even when the text has no slash. In that case, or for null, the
     * whole text goes to the price and the month keeps its previous text. For example, "$20/mo"
     * gives "$20" and "/mo".
     */
    public void setPriceMonth(String text){
        tvPrice.setVisibility(VISIBLE);
        tvMonth.setVisibility(VISIBLE);
       // Splits e.g. a price and its period at the slash; the month part keeps the slash
       if(text!= null && text.contains("/")){
           tvPrice.setText(text.substring(0,text.indexOf("/")));
           tvMonth.setText(text.substring(text.indexOf("/") ));
       }
       else{
           tvPrice.setText(text);
       }
    }

    public void setPriceAccessibility(String text){
        tvPrice.setContentDescription(text);
    }

    /**
     * Reads back whatever the last setter displayed, including only the part before the slash
     * after setPriceMonth.
     */
    public String getPrice(){
        return tvPrice.getText().toString();
    }

  /**
   * Passes null arguments, so only actions that need no Bundle fit here.
   */
  public void setPricePerformAccessibilityAction(int action){
        tvPrice.performAccessibilityAction(action,null);
  }
  public void setSendAccessibilityEvent(int event){
        tvPrice.sendAccessibilityEvent(event);
  }

}
