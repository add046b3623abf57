/*
 * Builds a reusable screen header by inflating header_layout and keeping references to its parts:
 * title, left and right action texts, close and back icons, link button, right image, tab row and
 * scrim. Each optional part is shown either by an XML flag read in the two-argument constructor or
 * by a get* accessor, which makes the part visible and returns it for more setup. On attach, the
 * header looks at the parent's second child. If that child is a scrollable container, the scrim
 * appears once the content leaves the top, and the RecyclerView listener is removed again on
 * detach.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.interfaces.IScrollListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

public class HeaderComponent extends LinearLayout {

    /**
     * Kept so the int overloads can resolve string resources after construction.
     */
    protected Context mContext;
    private TextView tvLeftText;
    private TextView tvRightText;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivLeftClose;
    private ImageView ivRightClose;
    private ImageView ivRightImage;
    private LinkButton linkButton;
    private View llTab;
    /**
     * Set in onAttachedToWindow and read again in onDetachedFromWindow to unregister the
     * RecyclerView listener.
     */
    private View scroll;
    private View vScrim;
    /**
     * Read at scroll time rather than when the listeners are installed, so setScrollListener works
     * before or after attaching.
     */
    private IScrollListener listener;


   /**
    * Inflates the layout only and applies no XML flags, so every part keeps the visibility the
    * layout gives it.
    */
   public HeaderComponent(Context context) {
        super(context);
        init(context);
    }

    /**
     * Like the one-argument form, this constructor applies none of the styleable flags, even
     * though attrs is passed.
     */
    public HeaderComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public HeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Each show* flag defaults to false, so a part not named in XML ends up GONE instead of
        // keeping its layout visibility.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeaderComponent);
        ivBack.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showBack, false) ? View.VISIBLE : View.GONE);
        tvLeftText.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showLeftText, false) ? View.VISIBLE : View.GONE);
        ivLeftClose.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showLeftClose, false) ? View.VISIBLE : View.GONE);
        ivRightClose.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showRightClose, false) ? View.VISIBLE : View.GONE);
        tvRightText.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showRightText, false) ? View.VISIBLE : View.GONE);
        linkButton.setVisibility(array.getBoolean(R.styleable.HeaderComponent_showLink, false) ? View.VISIBLE : View.GONE);
        String title = array.getString(R.styleable.HeaderComponent_headerTitle);
        // A null or empty title leaves tvTitle untouched, including its layout visibility.
        if(!StringUtils.isEmpty(title)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // Recycling returns the TypedArray to the shared pool, so it must come after the last
        // read.
        array.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The scrollable content is expected to be the sibling right after this header
        if(getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup)getParent();
            // Every alternative assigns the child at index 1 to scroll. So whenever the parent has
            // two or more children, scroll holds that child after this test, even if it is none of
            // the four types.
            if(parent != null && parent.getChildCount() > 1 && ((scroll = parent.getChildAt(1)) instanceof NestedScrollView || (scroll = parent.getChildAt(1)) instanceof ScrollView || (scroll = parent.getChildAt(1)) instanceof RecyclerView || (scroll = parent.getChildAt(1)) instanceof ListView)){
                if(scroll instanceof NestedScrollView) {
                    scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Any positive offset shows the scrim: scrollY 1 shows it and scrollY
                            // 0 hides it. INVISIBLE keeps the scrim's layout space.
                            vScrim.setVisibility(v.getScrollY() > 0 ? View.VISIBLE : View.INVISIBLE);
                            if(listener != null)
                                listener.onScroll(v,scrollX,scrollY,oldScrollX,oldScrollY);
                        }
                    });
                }
                else if(scroll instanceof ScrollView){
                    ((ScrollView)scroll).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            vScrim.setVisibility(v.getScrollY() > 0 ? View.VISIBLE : View.INVISIBLE);
                            if(listener != null)
                                listener.onScroll(v,scrollX,scrollY,oldScrollX,oldScrollY);
                        }
                    });
                }
                else if(scroll instanceof RecyclerView)
                    ((RecyclerView)scroll).addOnScrollListener(recycleViewScrollListener);
                else if(scroll instanceof ListView)
                    ((ListView)scroll).setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // canScrollVertically(-1) is true while the list can still move up,
                            // meaning it is not at its top.
                            vScrim.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
                        }
                    });

            }

        }

    }

    /**
     * Shared by all constructors. It must run before any field is used, since every view reference
     * is looked up here.
     */
    private void init(Context context){
        mContext = context;
        inflate(context, R.layout.header_layout, this);

        ivBack = (ImageView)findViewById(R.id.ivTreyBack);
        tvLeftText = (TextView)findViewById(R.id.tvHeaderLeftText);
        ivLeftClose = (ImageView)findViewById(R.id.ivHeaderLeftClose);
        ivRightClose = (ImageView)findViewById(R.id.ivHeaderRightClose);
        tvRightText = (TextView)findViewById(R.id.tvHeaderRightText);
        tvTitle = (TextView)findViewById(R.id.tvTreyTitle);
        llTab = findViewById(R.id.llTab);
        linkButton = (LinkButton)findViewById(R.id.btnLinkRight);
        ivRightImage = (ImageView)findViewById(R.id.ivRightImage);
        vScrim = findViewById(R.id.vScrim);

    }

    public View getScrim(){
        return vScrim;
    }


    /**
     * Tracks position by summing dy instead of asking the RecyclerView. For example, +40, +20,
     * then -60 brings the tag back to 0 and hides the scrim.
     */
    private RecyclerView.OnScrollListener recycleViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The scrim's tag accumulates the total vertical scroll offset
            if(vScrim.getTag() == null)
                vScrim.setTag(dy);
            else
                vScrim.setTag((Integer)vScrim.getTag()+dy);
            vScrim.setVisibility((Integer)vScrim.getTag() > 0? View.VISIBLE : View.INVISIBLE);
        }
    };

    /**
     * Resolves the string resource and delegates to the String overload, which also makes the left
     * text visible.
     */
    public TextView getLeftActionText(int messageID) {
        return getLeftActionText(mContext.getString(messageID));
    }

    /**
     * Changes text only and leaves visibility alone, unlike getLeftActionText; the three setters
     * below behave the same way.
     */
    public void setLeftActionText(String messageID) {
        tvLeftText.setText(messageID);
    }

    public void setRightActionText(String messageID) {
        tvRightText.setText(messageID);
    }

    public void setTitle(String messageID) {
        tvTitle.setText(messageID);
    }

    public void setLinkText(String messageID) {
        linkButton.setText(messageID);
    }


    public void setScrollListener(IScrollListener listener){
        this.listener = listener;
    }

    /**
     * The argument goes to setImageResource, so it must be a drawable resource. The image is made
     * visible first.
     */
    public ImageView getIvRightImage(int messageID){
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(messageID);
        return ivRightImage;
    }

    /**
     * Null or empty input becomes an empty string, so the view is shown blank instead of keeping
     * its old text.
     */
    public TextView getLeftActionText(String messageID) {
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.setText(StringUtils.isEmpty(messageID) ? "" : messageID);
        return tvLeftText;
    }

    public TextView getLeftActionText() {
        tvLeftText.setVisibility(View.VISIBLE);
        return tvLeftText;
    }

    /**
     * Protected, so only subclasses and classes in the same package can toggle the tab row.
     */
    protected void setTabVisibility(int visibility){
       llTab.setVisibility(visibility);
    }

    /**
     * Like the other accessors that take no text, this reveals the view and returns it for the
     * caller to configure.
     */
    public ImageView getLeftCloseX() {
        ivLeftClose.setVisibility(View.VISIBLE);
        return ivLeftClose;
    }

    public ImageView getRightCloseX() {
        ivRightClose.setVisibility(View.VISIBLE);
        return ivRightClose;
    }

    public ImageView getLeftBackCarrot() {
        ivBack.setVisibility(View.VISIBLE);
        return ivBack;
    }

    public TextView getRightActionText() {
        tvRightText.setVisibility(View.VISIBLE);
        return tvRightText;
    }

    public TextView getRightActionText(int messageID) {
        return getRightActionText(mContext.getString(messageID));
    }

    public TextView getRightActionText(String messageID) {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(StringUtils.isEmpty(messageID) ? "" : messageID);
        return tvRightText;
    }

    public TextView getTitle(int messageID) {
        return getTitle(mContext.getString(messageID));
    }

    /**
     * Unlike the action-text overloads, the title text is set exactly as given, with no
     * empty-string substitution.
     */
    public TextView getTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return tvTitle;
    }

    public TextView getTitle() {
        tvTitle.setVisibility(View.VISIBLE);
        return tvTitle;
    }

    public ButtonComponent getLinkButton(int messageID) {
        return getLinkButton(mContext.getString(messageID));
    }

    /**
     * Follows the action-text pattern: shows the link button and blanks its text for null or empty
     * input.
     */
    public ButtonComponent getLinkButton(String messageID) {
        linkButton.setVisibility(View.VISIBLE);
        linkButton.setText(StringUtils.isEmpty(messageID) ? "" : messageID);
        return linkButton;
    }

    public ButtonComponent getLinkButton() {
        linkButton.setVisibility(View.VISIBLE);
        return linkButton;
    }

    /**
     * Only the RecyclerView case is undone here; the scroll-change and ListView listeners stay on
     * their views.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(scroll instanceof RecyclerView)
            ((RecyclerView)scroll).removeOnScrollListener(recycleViewScrollListener);
    }
}
