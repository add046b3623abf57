/*
 * Draws a map of a home network: a router at the center of a circle with its child devices placed
 * on rings around it, all painted into an offscreen bitmap that is then drawn to the screen
 * through one transform matrix. Pinch and drag gestures change only that matrix, and a short tap
 * is mapped back through its inverse to find the device under the finger. A hit zooms onto that
 * device, stores its details in a Bundle and blocks further touches, and the next onDraw turns the
 * Bundle into a detail fragment handed to the registered callback. addNetwork must run before
 * touches or drawing do anything; it restores any matrix state saved in the Router and rebuilds a
 * set of invisible accessibility child views that moveTalkBackWidgets keeps aligned with the drawn
 * map. emptyDetail restores the matrix saved before the zoom and clears the detail state so
 * touches are accepted again.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.FontTypefaceTextView;
import com.att.homenetworkmanager.UserInterfaceElements.MoveGestureDetector;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.healthcheck.DeviceDetailHelperFragment;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkDetailHelperFragment;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A FrameLayout so that it can host the invisible accessibility widgets as real children, while
 * the map itself is painted in onDraw rather than built from child views.
 */
public class HouseView extends FrameLayout {

    @SuppressWarnings("unused")
    boolean rotated = false, naming = false;
    /**
     * Running totals of the horizontal and vertical shifts that findcircleVortex applies when a
     * child's label would fall off the left or top edge; onScale subtracts them from the current
     * translation to pick a zoom pivot when the router circle is off screen.
     */
    float percentX = 0, percentY = 0;

    /**
     * The view width divided by this gives the radius of the background disk and of the inner
     * ring, e.g. a 1080 px wide view gives a radius of about 317.6 px.
     */
    private final float WIDTH_FRACTION = 3.4f;
    /**
     * Screen density, used to turn dp offsets into pixels in the form SCALE * dp + 0.5.
     */
    private final float SCALE = this.getResources().getDisplayMetrics().density;

    @SuppressWarnings("unused")
    private static final float TOUCH_TOLERANCE = 4;

    @SuppressWarnings("unused")
    private static float MAX_ZOOM = 5, MIN_ZOOM = 1;

    /**
     * An expanded AirTie with more than 6 children is laid out on its own full circle and pushed
     * out to the outer ring; a router with more than 25 children puts every odd-indexed child on a
     * wider second ring.
     */
    private static final int MINCHILDCOUNT = 6, MAXCHILDCOUNTDOUBLERING = 25;

    /**
     * Multiplier applied to the ring radius for an expanded AirTie child that has more than
     * MINCHILDCOUNT children, so its own circle of devices clears the router's ring.
     */
    private static final double MAXRADIUS = 4.2;

    @SuppressWarnings("unused")
    private static int normalTextSize = 170;

    /**
     * Event time of the last ACTION_DOWN; an ACTION_UP no more than 150 ms later counts as a tap.
     */
    private long manipulate;

    private ScaleGestureDetector detector;
    private MoveGestureDetector moveDetector;
    /**
     * Current view size, set in onSizeChanged and used as the screen bounds when limiting pan and
     * zoom.
     */
    private int cellWidth, cellHeight;

    private Paint mPaint2, mPaint1, mBitmapPaint, namePaint, namePaint1;
    private Paint circlePaint;
    @SuppressWarnings("unused")
    private Paint mPaintShadow;
    private Path mPath, circlePath;
    /**
     * Offscreen surface 1.5 times the first non-zero view size; every frame is painted here
     * through mCanvas and then drawn to the real canvas through mMatrix.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Maps bitmap coordinates to screen coordinates; pan and zoom only change this matrix, never
     * the stored device positions.
     */
    private Matrix mMatrix;
    /**
     * Matrix values saved just before a tap zooms onto a device; emptyDetail puts them back and
     * setPositions stores them in the router.
     */
    float[] origMatrix;
    /**
     * Scratch matrix that receives the inverse of mMatrix so screen points can be mapped back into
     * bitmap coordinates.
     */
    Matrix inverted = new Matrix();
    private Paint mPaintBlue;
    private Paint mPaintCircle;
    /**
     * Sum of accepted drag deltas, each divided by the zoom at the time, so it holds the pan in
     * unscaled units; it is saved in the router through setTranslate.
     */
    private PointF cumulativeDelta;
    /**
     * Last drag delta accepted by MoveListener; findcircleVortex adds it to the shift it applies
     * when a label would be cut off.
     */
    private PointF focusDelta;
    /**
     * MAC of the device whose detail is open; drawExpanded skips the tile with that MAC and does
     * not draw its alert glyph, and the literal value "macAddress" marks that the router detail is
     * open, which makes onDraw wash the bitmap with a color.
     */
    private String hideMac;

    /**
     * catoPoint is the screen center of the accessibility widget that last received hover or
     * focus; with touch exploration on, a tap is tested at this point instead of at the finger.
     */
    private Point centerPoint, catoPoint;

    /**
     * Radius of the background disk around the router, recomputed on every size change from
     * WIDTH_FRACTION.
     */
    private float radiusWhiteCircle;

    private DisplayMetrics screenDensity;

    /**
     * Angle between neighboring router children, set whenever a layout method is given a Router;
     * children of other nodes step by this value divided by their own child count.
     */
    private double slice;

    /**
     * False until the user touches the view or a saved matrix is restored; while false,
     * findcircleVortex may shrink the matrix on its own to bring off-screen devices into view.
     */
    private boolean userInteraction;

    private OnDeviceDetailClick callback;
    private OnReturnDetailClick returnCallback;

    /**
     * Created in onDraw from the detail Bundles below; the null checks there make sure only one
     * fragment is built per detail session, until emptyDetail clears them.
     */
    DeviceDetailHelperFragment deviceFrag;
    NetworkDetailHelperFragment networkFrag;

    /**
     * Filled by a successful tap; while either is non-null onTouchEvent swallows every event and
     * onDraw hands a detail fragment to the callback.
     */
    private Bundle deviceDetail, networkDetail;

    private HashMap<String, Point> roomNames;

    @SuppressWarnings("unused")
    private boolean announced;

    public double getSlice() {
        return slice;
    }

    public void setSlice(double slice) {
        this.slice = slice;
    }

    public void setHandleReturnDetail(OnReturnDetailClick returnCallback) {
        this.returnCallback = returnCallback;
    }

    public void setHandleDeviceDetail(OnDeviceDetailClick callback) {
        this.callback = callback;
    }

    /**
     * Stored only; it takes effect on the next draw through the tiles and line colors, and on the
     * accessibility descriptions only when addCatoWidgets runs again.
     */
    public void setAdvancedView(boolean advancedView) {
        this.advancedView = advancedView;
    }

    public HashMap<String, Point> getNames() {

        return roomNames;
    }

    /**
     * Receives the detail fragment built in onDraw after a tap on the router or on a device.
     */
    public interface OnDeviceDetailClick {
        void onDeviceDetailClick(BaseFragment frag);
    }

    public interface OnReturnDetailClick {
        void onReturnDetailClick();
    }

    /**
     * Each constructor keeps the context for the views built while drawing and then runs init to
     * create the gesture detectors and paints.
     */
    public HouseView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public HouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    @SuppressWarnings("unused")
    public HouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init();
    }

    Context context;
    /**
     * routerCount holds the router's child count from the last layout and stays -1 until a Router
     * has been laid out.
     */
    int start = 0, mNumber = 2, routerCount = -1;

    /**
     * Starts as the identity matrix values from init, then is overwritten with mMatrix whenever
     * findcircleVortex fits the map automatically, so it holds the baseline matrix after fitting;
     * taps reset mMatrix to it before zooming and MoveListener adds its translation to the right
     * and bottom limits.
     */
    float[] identity = new float[9];
    @SuppressWarnings("unused")
    private HashMap<String, Point> extenders = new HashMap<>();

    @SuppressWarnings("unused")
    private HashMap<String, Point> routers = new HashMap<>();

    /**
     * network is the router being shown, replaced by each addNetwork call; most methods assume it
     * is non-null.
     */
    private Router network, talkback;

    /**
     * scaleFactor is the last step applied to the matrix; cumalativeScaleFactor is the matrix
     * x-scale read at each drag or restored from the router, and it decides whether device names
     * are drawn.
     */
    private float scaleFactor = 1, cumalativeScaleFactor = 1;

    /**
     * Sizes of the last drawn router and device tile, used to turn a widget's top-left margin into
     * its center point for catoPoint.
     */
    private int networkHeight, networkWidth, deviceHeight, deviceWidth;

    @SuppressWarnings("unused")
    private boolean dual = true;

    private boolean advancedView = false;

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw; mMatrix is
     * read into identity right after creation, so identity starts as the identity matrix.
     */
    private void init() {
        cumulativeDelta = new PointF(0, 0);
        screenDensity = this.getResources().getDisplayMetrics();
        detector = new ScaleGestureDetector(getContext(), new ScaleListener());
        moveDetector = new MoveGestureDetector(getContext(), new MoveListener());
        this.setWillNotDraw(false);
        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        circlePaint = new Paint();
        circlePath = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeWidth(5);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setDither(true);
        // mPaint2 fills the large background disk; mPaint1 is the white halo with a shadow around
        // the router, and mPaintBlue the router disk 3 px smaller inside it.
        mPaint2.setColor(this.getResources().getColor(R.color.chat_background_color));
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setStrokeJoin(Paint.Join.ROUND);
        mPaint2.setStrokeCap(Paint.Cap.ROUND);
        mPaint2.setStrokeWidth(7);

        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setDither(true);
        mPaint1.setColor(Color.WHITE);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setStrokeJoin(Paint.Join.ROUND);
        mPaint1.setStrokeCap(Paint.Cap.ROUND);
        mPaint1.setStrokeWidth(6);
        mPaint1.setShadowLayer(2, 0.8f, 0.8f, this.getResources().getColor(R.color.colorDarkGray));

        mPaintBlue = new Paint();
        mPaintBlue.setAntiAlias(true);
        mPaintBlue.setDither(true);
        mPaintBlue.setColor(this.getResources().getColor(R.color.colorBlue));
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setStrokeJoin(Paint.Join.ROUND);
        mPaintBlue.setStrokeCap(Paint.Cap.ROUND);
        mPaintBlue.setStrokeWidth(6);

        mPaintCircle = new Paint();
        mPaintCircle.setDither(true);
        mPaintCircle.setColor(this.getResources().getColor(R.color.light_grey));
        mPaintCircle.setStyle(Paint.Style.FILL);

        mMatrix = new Matrix();
        mMatrix.getValues(identity);


        // namePaint draws the black child labels and namePaint1 the white two-line router name.
        namePaint = new Paint();
        namePaint.setStyle(Paint.Style.FILL);
        namePaint.setColor(Color.BLACK);
        namePaint.setTextSize(24);
        namePaint.setAntiAlias(true);

        namePaint1 = new Paint();
        namePaint1.setColor(Color.WHITE);
        namePaint1.setStyle(Paint.Style.FILL);
        namePaint1.setTextSize(23);
        namePaint1.setAntiAlias(true);

    }

    /**
     * Places a warning glyph next to a device on its ring. The radian is converted to degrees and
     * one of five angle bands picks a nudge; in screen coordinates y grows downward, so 45 to 135
     * degrees is below the center and 225 to 315 above it. The glyph is laid out in a throwaway
     * LinearLayout, with the computed point as its top-left margin, measured and laid out at the
     * canvas size and drawn straight onto the canvas without joining the view hierarchy.
     */
    public void drawRR(NetworkDevice device, Double radian, Point center, int rad, Canvas canvas) {

        float x = (float) (center.x + (rad * Math.cos(radian)));
        float y = (float) (center.y + (rad * Math.sin(radian)));

        Double angle = radian * 57.2957795;
        FontTypefaceTextView textView2 = new FontTypefaceTextView(context);
        textView2.setText(R.string.hnm_alert_unicode);
        textView2.setTextColor(getResources().getColor(R.color.warning_color));
        textView2.setTextSize(15);
        // Left band, 135 to 225 degrees: the glyph is pulled left by SCALE * rad, then raised
        // further for angles above 155 and more again above 200.
        if (angle >= 135 && angle <= 225) {//left
            x = x - ((SCALE * rad) + 0.5f);

            if (angle > 200) {
                y = (float) (y - ((SCALE * rad * 150) / angle + 0.5));
                x = x - ((SCALE * 1) + 0.5f);
            } else if (angle > 155) {
                y = (float) (y - ((SCALE * rad * 80) / (angle + 40) + 0.5));
                x = (float) (x + (SCALE * SCALE * 80) / angle);
            }


        } else if (angle > 225 && angle <= 315) {
            // Top band. For example at 270 degrees with rad 20 and SCALE 2: 2 * (20 + 5) = 50,
            // times 220, divided by 260 (angles above 260 are capped at 260) gives 42.3, so y
            // moves up 42.8 px and x moves left 10.5 px.
            y = (float) (y - ((SCALE * (rad + (angle >= 230 ? 5 : 0))) * (angle > 269 ? 220 : 210) / (angle > 260 ? 260 : angle) + 0.5));
            x = x - ((SCALE * 5) + 0.5f);

        } else if (angle >= 315) {
            // Upper right, 315 degrees and beyond: the glyph is moved right by about 7 dp scaled
            // by angle/315 and up by about 10 dp scaled by 315/angle.
            x = (float) (x + ((SCALE * 7 * angle) / 315) + 0.5);
            y = (float) (y - (((SCALE * 10 * 315) / angle) + 0.5));
        } else if (angle >= 45) {
            // Below the center, 45 to 135 degrees: the glyph drops 10 dp and shifts left by a
            // little more than one dp for every 45 degrees.
            y = y + ((SCALE * 10) + 0.5f);
            x = (float) (x - (((SCALE * (angle + 1)) / 45) + 0.5));

        } else if (angle >= 0) {
            // At exactly 0 degrees the glyph is lifted by a quarter of the radius; e.g. SCALE 2
            // and rad 20 give y - 10.5 and x + 12.5.
            if (angle == 0) {
                y = y - ((SCALE * ((float) rad / 4f)) + 0.5f);
            }
            x = (float) (x + (SCALE * 6) + 0.5f);
        }

        final LinearLayout ll2 = new LinearLayout(context);
        final LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparams2.setMargins((int) x, (int) (y), 0, 0);
        textView2.setLayoutParams(lparams2);
        ll2.addView(textView2);
        ll2.measure(canvas.getWidth(), canvas.getHeight());
        ll2.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        ll2.draw(canvas);

    }

    /**
     * Draws a child's label at distance rad from its position along the same angle, nudged per
     * angle band so the text clears the tile; names may hold up to two newlines and are drawn as
     * one, two or three lines. For more than 16 and up to 25 router children the label text size
     * is set to 22.
     */
    public void drawName(NetworkDevice device, Double radian, Point center, int rad, Canvas canvas) {

        if (this.network != null && this.network.getChildDevices() != null && this.network.getChildDevices().size() > 16
                && this.network.getChildDevices().size() <= 25) {
            namePaint.setTextSize(22);
        }
        float x = (float) (center.x + (rad * Math.cos(radian)));
        float y = (float) (center.y + (rad * Math.sin(radian)));

        Double angle = radian * 57.2957795;

        if (angle >= 150 && angle <= 210) {//left
            // Left band: the text is shifted left by about one character width per character of
            // the first line, scaled by 150/angle; e.g. SCALE 2, 180 degrees and "Living\nRoom"
            // give 3.5 * 0.833 * 7 ≈ 20.4 px.
            x = (float) (x - ((SCALE * 1.5 + 0.5) * (150 / angle)) * ((device.getName().indexOf('\n') > -1 ? device.getName().indexOf('\n') + 1 : device.getName().length())));
        } else if (angle >= 310 || angle <= 50) {
            // Right band: at 30 degrees with SCALE 2 the shift is 6.5 * (15 / 39) * 9 ≈ 22.5 px
            // left, while at 330 degrees it is 6.5 * (300 / 330) * 9 ≈ 53.2 px; angles of 14 or
            // less use a fixed divisor of 20.
            x = (float) (x - (SCALE * 3 + 0.5) * ((angle <= 50 ? 15 : 300) / (angle <= 50 ? (angle > 14 ? angle * 1.3 : 20) : angle)) * 9);
            if (angle <= 50)
                y = y - (device.getTextSize() / 4);
        } else if (angle > 50 && angle < 135) {
            // Below the center the label is raised half a text size and moved left about 10 to 12
            // dp so it sits centered under the tile.
            y = y - device.getTextSize() / 2;
            if (angle < 90)
                x = x - ((SCALE * 10) + 0.5f);
            if (angle >= 90 && angle <= 110) {
                x = x - ((SCALE * 12) + 0.5f);
                y = y + (SCALE * 2) + 0.5f;
            } else if (angle > 120) {
                y = y + (SCALE * 1) + 0.5f;
                x = x - ((SCALE * 12) + 0.5f);
            }
        } else if (angle < 310 && angle > 225) {
            // Above the center the label drops about 12 dp, scaled by (angle - 10) / 270 below 260
            // degrees; e.g. 240 degrees with SCALE 2 gives y + 20.9.
            y = (float) (y + ((SCALE * 12) * (angle < 260 ? (angle - 10) / 270 : 1) + 0.5));
            if (angle >= 270) {
                x = (float) (x + ((SCALE * 10) + 0.5f) * (225 / angle));
            }

        } else {
            // Angles 135 to 150 and 210 to 225 fall through to here, and any other angle outside
            // the bands above.
            x = x - ((SCALE * 17) + 0.5f);
            y = y + (SCALE * 8) + 0.5f;
        }
        int internetAdded = 0;
        // Camera and other-type devices on the left side ask getName for 8 instead of 0.
        Boolean key = "CAMERA".equals(device.getDeviceType()) || "OTHER".equals(device.getDeviceType());
        if (key && angle >= 150 && angle <= 210) {
            internetAdded = 8;
        }

        String name = device.getName(internetAdded);
        if (name.contains("\n")) {

            if (name.indexOf('\n', name.indexOf('\n') + 1) > -1) {
                // Three lines are drawn when the router has more than 25 children or the angle is
                // below 270 degrees; below the center the lines stack downward from y in steps of
                // textSize / 2.5, elsewhere the first line is raised so the block centers on y.
                if (this.network.getChildDevices().size() > 25 || (angle < 270 && angle >= 0)) {
                    canvas.drawText(name.substring(0, name.indexOf('\n')), x,
                            y - (angle > 45 && angle < 135 ? 0 : device.getTextSize() / 2.5f),
                            namePaint);

                    canvas.drawText(name.substring(name.indexOf('\n') + 1,
                            name.lastIndexOf('\n')), x, y + (angle > 45 && angle < 135 ? device.getTextSize() / 2.5f : 0), namePaint);

                    canvas.drawText(name.substring(name.lastIndexOf('\n')).trim(), x, y +
                            (angle > 45 && angle < 135 ? device.getTextSize() / 1.2f : device.getTextSize() / 2.5f), namePaint);
                } else {
                    // join the last two lines so that only two lines are drawn
                    name = name.substring(0, name.lastIndexOf('\n')) + name.substring(name.lastIndexOf('\n') + 1);
                    canvas.drawText(name.substring(0, name.indexOf('\n')), x, y,
                            namePaint);


                    canvas.drawText(name.substring(name.indexOf('\n') + 1), x, y + device.getTextSize() / 2.5f,
                            namePaint);

                }
            } else {
                // A single newline gives two lines, the second textSize / 2.5 below the first.
                canvas.drawText(name.substring(0, name.indexOf('\n')), x, y
                        ,
                        namePaint);


                canvas.drawText(name.substring(name.indexOf('\n') + 1), x, y + device.getTextSize() / 2.5f,
                        namePaint);
            }
        } else {
            // A one-line name is lowered by half a text size so it centers on the computed point.
            canvas.drawText(name, x, y + (device.getTextSize() / 2), namePaint);
        }

    }

    /**
     * Appends one segment and draws the whole path, so callers reset the path before each call to
     * get a single line.
     */
    private void drawLine(Path path, Paint paint, Point start, Point end, Canvas canvas) {
        path.moveTo(start.x, start.y);
        path.lineTo(end.x, end.y);
        canvas.drawPath(path, paint);
    }

    /**
     * The bitmap is created once, at 1.5 times the first non-zero size, e.g. 1080 x 1920 gives
     * 1620 x 2880; later size changes keep that bitmap and only rebuild the canvas over it. The
     * radius is recomputed each time, e.g. 1080 / 3.4 ≈ 317.6.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = this.getWidth();
        cellHeight = this.getHeight();
        radiusWhiteCircle = this.getWidth() / WIDTH_FRACTION;
        if (w > 0 && h > 0 && mBitmap == null)
            mBitmap = Bitmap.createBitmap((int) (w * 1.5), (int) (h * 1.5), Bitmap.Config.ARGB_8888);
        if (mBitmap != null)
            mCanvas = new Canvas(mBitmap);
        this.setDrawingCacheEnabled(true);
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Maps the screen point back into bitmap coordinates, because positions are stored there, and
     * checks the router first, then, only when the router is expanded, each child. A hit zooms the
     * matrix onto the item, stores detail data and saves state; a tap on an AirTie only toggles
     * it. Returns true on any hit.
     */
    private boolean testClickEvents(float x, float y) {

        mMatrix.invert(inverted);
        float[] invertedPoint = new float[]{x, y};
        inverted.mapPoints(invertedPoint);
        x = invertedPoint[0];
        y = invertedPoint[1];

        if (didTouch(this.network, x, y)) {

            // The current matrix is saved so emptyDetail can undo the zoom, then the matrix is
            // reset to the fitted baseline before the 2x zoom is built.
            origMatrix = new float[9];
            mMatrix.getValues(origMatrix);
            mMatrix.setValues(identity);
            int deltaX = this.network.getmPosition().x;
            int deltaY = this.network.getmPosition().y;

            mMatrix.invert(inverted);
            float[] invertedPoint2 = new float[]{this.network.getmPosition().x, this.network.getmPosition().y};
            inverted.mapPoints(invertedPoint2);

            mMatrix.setScale(2, 2, invertedPoint2[0], invertedPoint2[1]);
            // At a baseline scale of 1 the horizontal shift is 0, and the map is lifted by a third
            // of the height, e.g. 640 px on a 1920 px tall view, to make room for the detail
            // panel.
            mMatrix.postTranslate(identity[0] < 14 ? getWidth() / 4 * (1 - identity[0]) : 0, -getHeight() / 3);

            networkDetail = new Bundle();
            // Passed to the detail fragment as a float; e.g. height 1920, radius 317.6 and SCALE 3
            // give 320 + 254 - 6 + 0.5 = 568.5.
            networkDetail.putFloat("RR_INFO", getHeight() / 6 + (int) (4 * radiusWhiteCircle / 5) - (SCALE * 2) + 0.5f);

            // This literal marks the router detail, which makes onDraw wash the whole bitmap with
            // a color.
            hideMac = "macAddress";

            Utility.getInstance().sendAuditTags(this.getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "",
                    AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_DEVICE_DETAILS, "");

            // Saving into the router lets a later addNetwork with the same router restore this
            // zoomed view.
            setPositions();
            invalidate();
            return true;
        } else if (this.network.expanded) {
            for (NetworkDevice d : this.network.getChildDevices()) {
                if (d instanceof AirTie) {

                    if (didTouch(d, x, y)) {
                        ((AirTie) d).expanded = ((AirTie) d).expanded ? false : true;
                        centerPoint = ((AirTie) d).expanded ? new Point((int) x, (int) y) : null;
                        invalidate();
                        return true;
                    } else if (((AirTie) d).expanded) {
                        for (NetworkDevice n : ((AirTie) d).getChildDevices()) {

                            // Children of an expanded AirTie are checked only when they already
                            // have a position from a previous draw.
                            if (n.getmPosition() != null && didTouch(n, x, y)) {

                                Toast.makeText(this.getContext(), "non reachable statement", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    }
                } else if (d.getmPosition() != null && didTouch(d, x, y)) {

                    origMatrix = new float[9];
                    mMatrix.getValues(origMatrix);
                    mMatrix.setValues(identity);
                    // Translating by router minus device moves the zoomed device to where the
                    // router was; e.g. router (540, 800) and device (700, 900) translate by (-160,
                    // -100 - height / 3).
                    int deltaX = this.network.getmPosition().x - d.getmPosition().x;
                    int deltaY = this.network.getmPosition().y - d.getmPosition().y;

                    mMatrix.invert(inverted);
                    float[] invertedPoint2 = new float[]{d.getmPosition().x, d.getmPosition().y};
                    inverted.mapPoints(invertedPoint2);

                    mMatrix.setScale(2, 2, invertedPoint2[0], invertedPoint2[1]);
                    mMatrix.postTranslate(deltaX, deltaY - getHeight() / 3);

                    deviceDetail = new Bundle();
                    // Every attribute is copied as a string, plus a "status" flag carrying the
                    // advanced-view setting.
                    for (Map.Entry<String, NewCoBaseType> entry : d.attributes.entrySet()) {
                        deviceDetail.putString(entry.getKey(), entry.getValue().getValue());
                    }

                    deviceDetail.putBoolean("status", advancedView);
                    hideMac = Utility.getInstance().getDeviceAttributeValue(d.attributes, "macAddress");

                    Utility.getInstance().sendAuditTags(this.getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "",
                            AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_DEVICE, "");

                    setPositions();
                    invalidate();
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Hit box centered on the device position, half the device view's width and height on each
     * side, both scaled by the matrix x-scale; e.g. position (500, 500), a 100 x 80 view and scale
     * 1 accept x in 450 to 550 and y in 460 to 540.
     */
    private boolean didTouch(NetworkDevice d, float x, float y) {

        float[] array = new float[9];
        mMatrix.getValues(array);

        return x <= d.getmPosition().x + (array[0]) * (d.device.getWidth() / 2f)
                && x >= d.getmPosition().x - (array[0]) * (d.device.getWidth() / 2f)
                && y <= d.getmPosition().y + (array[0]) * (d.device.getHeight() / 2f)
                && y >= d.getmPosition().y - (array[0]) * (d.device.getHeight() / 2f);
    }

    /**
     * While a detail is open or no router is set, every event is swallowed. Otherwise both
     * detectors see every event, and true is returned so the gesture stream keeps coming. A tap is
     * an UP within 150 ms of the DOWN, e.g. DOWN at 1000 and UP at 1120 counts, UP at 1200 does
     * not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (deviceDetail != null || networkDetail != null || this.network == null) {
            return true;
        }
        userInteraction = true;
        float x = event.getX();
        float y = event.getY();

        // both detectors receive the same event
        detector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        // a short press is handled as a tap
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            manipulate = event.getEventTime();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getEventTime() <= manipulate + 150) {

                AccessibilityManager mAccessibilityManager = (AccessibilityManager) context.
                        getSystemService(Context.ACCESSIBILITY_SERVICE);

                // With touch exploration on, the finger position says little, so the tap is tested
                // at the center of the widget that last had accessibility focus.
                if (!mAccessibilityManager.isTouchExplorationEnabled()) {
                    testClickEvents(x, y);
                } else if (catoPoint != null) {
                    testClickEvents(catoPoint.x, catoPoint.y);
                }
            }

        }

        return true;
    }

    /**
     * Zooms the matrix around the gesture focus, ignoring steps that shrink below a scale of 0.5
     * or grow beyond 3; the check uses the scale before the step, so 2.9 * 1.1 can still reach
     * 3.19. When zooming in while the router circle is entirely off one edge, the pivot moves to
     * that edge instead.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float[] array = new float[9];
            mMatrix.getValues(array);
            float scaleHorizontal = array[0];
            float tranHorrizontal = array[2];
            float tranVertical = array[5];

            Log.d("factor,", scaleHorizontal + "  , " + detector.getScaleFactor());

            if (scaleHorizontal <= 0.5 && detector.getScaleFactor() < 1) {
                return true;
            }
            if (scaleHorizontal >= 3 && detector.getScaleFactor() > 1) {
                return true;
            }

            scaleFactor = detector.getScaleFactor();
            // The router's screen x is position * scale + translation; adding radius * scale and
            // still being below 0 means the whole disk is off the left edge.
            if (scaleFactor > 1 && (network.getmPosition().x * array[0] + array[2]) + (radiusWhiteCircle * array[0]) < 0) {
                mMatrix.postScale(scaleFactor,
                        scaleFactor, -50, (tranVertical - percentY));
            } else if (scaleFactor > 1 && (network.getmPosition().x * array[0] + array[2]) - (radiusWhiteCircle * array[0]) > cellWidth) {
                mMatrix.postScale(scaleFactor,
                        scaleFactor, cellWidth + 10, (tranVertical - percentY));
            } else if (scaleFactor > 1 && (network.getmPosition().y * array[4] + array[5]) + (radiusWhiteCircle * array[4]) < 0) {
                mMatrix.postScale(scaleFactor,
                        scaleFactor, (tranHorrizontal - percentX), -50);
            } else if (scaleFactor > 1 && (network.getmPosition().y * array[4] + array[5]) - (radiusWhiteCircle * array[4]) > cellHeight) {
                mMatrix.postScale(scaleFactor,
                        scaleFactor, (tranHorrizontal - percentX), cellHeight);
            } else {
                mMatrix.postScale(scaleFactor,
                        scaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            invalidate();
            float[] arr = new float[9];
            mMatrix.getValues(arr);
            float zoom = arr[0];

            // The new zoom is stored in the router so addNetwork can restore it as
            // cumalativeScaleFactor.
            if (network != null) {
                network.setZoom(zoom);
            }
            moveTalkBackWidgets();
            return true;
        }

    }

    /**
     * Pans the matrix by each drag delta unless the step would push the router too far past an
     * edge; horizontal limits are tested first, then vertical. Accepted steps also add delta /
     * scale to cumulativeDelta, e.g. a 100 px drag at scale 2 adds 50.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            float[] array = new float[9];
            mMatrix.getValues(array);

            cumalativeScaleFactor = array[0];
            Log.d("delta,", cumulativeDelta.x + "  , " + (detector.getFocusDelta().x / cumalativeScaleFactor));
            Log.d("delta,", cumulativeDelta.y + "  , " + (detector.getFocusDelta().y / cumalativeScaleFactor));

            Log.d("delta tran,", array[2] + "  , " + (detector.getFocusDelta().x));
            Log.d("delta tran,", array[5] + "  , " + (detector.getFocusDelta().y));

            // A drag left is refused when the router's position, in unscaled units, plus a
            // zoom-dependent margin would go below 0; a drag right is refused when router x plus
            // both translations and the delta exceeds the width (90% of it with more than 25
            // children) divided by the zoom. E.g. width 1080, scale 1, router at 540 and delta
            // +600 give 1140 > 1080, refused.
            if (detector.getFocusDelta().x < 0 &&
                    ((network.getmPosition().x + (array[2] / array[0]) + (detector.getFocusDelta().x / array[0]) +
                            (array[0] > 1 ? (cellWidth / (network.getChildrenCount() > 25 ? 6 : 9)) * (array[0] - 1) : -(cellWidth / 7) / array[0])) < 0
                    ) || (
                    detector.getFocusDelta().x > 0 &&
                            (network.getmPosition().x + array[2] + identity[2] + detector.getFocusDelta().x) > cellWidth * (network.getChildrenCount() > 25 ? .9 : 1) / (array[0] > 1 ? array[0] : 1))) {
                return true;
            } else if (detector.getFocusDelta().y < 0 &&
                    ((network.getmPosition().y + (array[5] / array[4]) + (detector.getFocusDelta().y / array[4]) +
                            (array[4] > 1 ? (cellWidth / (network.getChildrenCount() > 25 ? 8 : 10)) * (array[4] - 1) : -(cellHeight / 5) / array[4])) < 0
                    ) || (
                    detector.getFocusDelta().y > 0 &&
                            (network.getmPosition().y + array[5] + identity[5] + detector.getFocusDelta().y) > cellHeight / (array[4] > 1 ? array[4] : 1))) {

                return true;
            } else {
                Log.d("delta tran 2,", array[5] + "  , " + (detector.getFocusDelta().y));
                focusDelta = detector.getFocusDelta();
                cumulativeDelta.x = cumulativeDelta.x + (focusDelta.x / cumalativeScaleFactor);
                cumulativeDelta.y = cumulativeDelta.y + (focusDelta.y / cumalativeScaleFactor);

                mMatrix.postTranslate(detector.getFocusDelta().x, detector.getFocusDelta().y);
                if (network != null) {
                    network.setTranslate(cumulativeDelta);

                }

                invalidate();
                moveTalkBackWidgets();
                return true;
            }
        }

    }

    /**
     * Only when accessibility is enabled: each invisible widget keeps its unscaled layout params
     * in its tag, and this maps them through the matrix into screen margins and sizes, e.g. a base
     * margin of 300 at scale 2 with translation -100 becomes 500. Sizes get 10 px extra for the
     * router and 1 px for devices.
     */
    private void moveTalkBackWidgets() {
        if (AppSingleton.getInstance().isAccessibilityEnabled(this.context) && this.getChildCount() > 0) {
            float[] array = new float[9];
            mMatrix.getValues(array);
            LinearLayout.LayoutParams params;
            FrameLayout.LayoutParams rparams;
            boolean point = false;
            for (int i = 0; i < this.getChildCount(); i++) {
                if (this.getChildAt(i) instanceof NetworkDevice) {
                    params = (LinearLayout.LayoutParams) this.getChildAt(i).getTag();
                    rparams = (FrameLayout.LayoutParams) this.getChildAt(i).getLayoutParams();

                    // If the focused point sat on this widget's center before the move, it is
                    // carried along so the next tap still hits the same widget.
                    point = catoPoint != null && catoPoint.x ==
                            rparams.leftMargin + ((this.getChildAt(i) instanceof Router ? networkWidth : deviceWidth) / 2)
                            && catoPoint.y ==
                            rparams.topMargin + ((this.getChildAt(i) instanceof Router ? networkHeight : deviceHeight) / 2) ?
                            true : false;
                    rparams.leftMargin = (int) ((params.leftMargin) * array[0] + array[2]);
                    rparams.topMargin = (int) ((params.topMargin) * array[4] + array[5]);

                    if (point) {
                        catoPoint.x = rparams.leftMargin + ((this.getChildAt(i) instanceof Router ? networkWidth : deviceWidth) / 2);
                        catoPoint.y = rparams.topMargin + ((this.getChildAt(i) instanceof Router ? networkHeight : deviceHeight) / 2);
                        point = false;
                    }
                    rparams.height = (int) (((this.getChildAt(i) instanceof Router ? networkHeight : deviceHeight) * array[4])) + (this.getChildAt(i) instanceof Router ? 10 : 1);
                    rparams.width = (int) (((this.getChildAt(i) instanceof Router ? networkWidth : deviceWidth) * array[0])) + (this.getChildAt(i) instanceof Router ? 10 : 1);
                    this.getChildAt(i).setLayoutParams(rparams);
                }
            }
        }
    }

    /**
     * Computes one ring position per child of the given node and returns them as unattached Views
     * used as holders: left/top is the device position, right/bottom the end of its connection
     * line, and the tag is the angle. If a label would be cut off at the left or top, the matrix
     * and the router are shifted by the shortfall and the layout starts again.
     */
    private ArrayList<View> findcircleVortex(AirTie network) {
        ArrayList<View> networkOrbit = new ArrayList<>();

        double slice = (2 * Math.PI) / network.getChildrenCount();

        int left, top, right, bottom;
        if (network instanceof Router) {
            this.setSlice(slice);
            this.routerCount = (network).getChildrenCount();
        }
        // Router children, and children of an AirTie expanded with more than 6 of them, run from 0
        // with a full-circle step. Other nodes use indices offset by count * pos and a step of
        // slice / count; e.g. router slice π/2 and a node at pos 1 with 3 children gives indices 3
        // to 5 and angles 90, 120 and 150 degrees.
        for (int i = !(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? network.getChildrenCount() * network.pos : 0; i < +network.getChildrenCount() + (!(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? network.getChildrenCount() * network.pos : 0); i++) {

            double angle = (!(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? (this.getSlice() / network.getChildrenCount()) * i : slice * i);

            // with many children of the router every second one goes on a wider ring
            float widthFraction;
            if (network instanceof Router) {
                // With more than 25 router children, odd indices use width / 2 instead of width /
                // 3.4, e.g. 540 instead of 317.6 px on a 1080 px view.
                widthFraction = network.getChildrenCount() > MAXCHILDCOUNTDOUBLERING && i % 2 != 0 ? 2f : WIDTH_FRACTION;
            } else {
                widthFraction = 1.5f;
            }
            float rad = this.getWidth() / widthFraction;
            // r, the device position, lies textSize / 2.5 beyond rad, the line end; an outer-ring
            // child uses 4.2 times both, e.g. 337.6 becomes about 1417.9.
            float r = network.getTextSize() / 2.5f + rad;
            boolean outerRing = network instanceof Router && network.getChildDevices().get(i) instanceof AirTie
                    && ((AirTie) network.getChildDevices().get(i)).expanded
                    && ((AirTie) network.getChildDevices().get(i)).getChildrenCount() > MINCHILDCOUNT;
            left = (int) (network.getmPosition().x + (outerRing ? r * MAXRADIUS : r) * Math.cos(angle));
            top = (int) (network.getmPosition().y + (outerRing ? r * MAXRADIUS : r) * Math.sin(angle));
            right = (int) (network.getmPosition().x + (outerRing ? rad * MAXRADIUS : rad) * Math.cos(angle));
            bottom = (int) (network.getmPosition().y + (outerRing ? rad * MAXRADIUS : rad) * Math.sin(angle));

            // room needed by the name to the left and above the device
            NetworkDevice child = (NetworkDevice) network.getChildDevices().get(i % network.getChildrenCount());
            // The cast applies before the multiply, and the ternary tests the whole product, so
            // this is textSize * 4 plus the first line's length, or the whole name's length when
            // there is no newline or it comes first; e.g. size 40 and "Kitchen\nTV" give 160 + 7 =
            // 167.
            int textAdjust = (int) child.getTextSize() * 4
                    + (((10 * SCALE) + 0.5f) * child.getName().indexOf('\n') > 0 ? child.getName().indexOf('\n') : child.getName().length());
            int topAdjust = (int) ((30 * SCALE) + 0.5f);

            if (left - textAdjust >= 0 && top - topAdjust >= 0) {
                // Before any user gesture, a device lying off the left or top of the screen
                // shrinks the map about the view center, by an amount that grows with the left
                // translation, and the result becomes the new baseline.
                if (!userInteraction) {
                    float[] arr = new float[9];
                    mMatrix.getValues(arr);
                    // shrink around the view center while the device is off screen
                    if (arr[2] + left < 0 || arr[5] + top < 0) {
                        scaleFactor = detector.getScaleFactor() + arr[2] * 0.22f / (cellWidth / 2);
                        mMatrix.postScale(scaleFactor, scaleFactor, cellWidth / 2, cellHeight / 2);
                        userInteraction = false;
                        mMatrix.getValues(identity);
                    }
                }
                // These Views are never attached; they only carry four coordinates and an angle
                // tag to drawExpanded.
                View coordinate = new View(this.getContext());
                coordinate.setLeft(left);
                coordinate.setTop(top);
                coordinate.setRight(right);
                coordinate.setBottom(bottom);
                coordinate.setTag(new Double(angle));

                networkOrbit.add(coordinate);
                continue;
            }

            float[] arr = new float[9];
            mMatrix.getValues(arr);
            Log.d("percent trans", "" + arr[2]);

            // The matrix moves by the negative shortfall, plus the last drag delta, while
            // positions move right and down by the same shortfall, so at scale 1 with no drag the
            // router keeps its screen place and the bitmap gains room on that side; e.g. left 100
            // and textAdjust 167 translate by -67 and move the router x by +67.
            float transX, transY = 0;
            if (left - textAdjust < 0) {
                transX = (focusDelta != null ? focusDelta.x : 0) + left - textAdjust;
            } else {
                transX = focusDelta != null ? focusDelta.x : 0;
            }
            if (top - topAdjust < 0) {
                if (focusDelta != null) {
                    transY = focusDelta.y;
                }
                transY = transY + top - topAdjust;
            } else if (focusDelta != null) {
                transY = focusDelta.y;
            }
            cumulativeDelta = new PointF(transX, transY);

            mMatrix.postTranslate(cumulativeDelta.x, cumulativeDelta.y);
            this.network.setTranslate(cumulativeDelta);
            mMatrix.getValues(identity);

            if (left - textAdjust < 0) {

                percentX += cumulativeDelta.x;


                Log.d("percent", (cumulativeDelta.x) + ":  " + (cellWidth));

            }
            if (top - topAdjust < 0) {

                percentY += cumulativeDelta.y;

                Log.d("percent Y", (cumulativeDelta.y) + ":  " + (cellHeight));
            }

            // The router, and the node passed in with it, move right and down by exactly the
            // shortfall. Each retry moves them further, until every child passes.
            Point p = new Point(left - textAdjust < 0 ? this.network.getmPosition().x + (textAdjust - left) : this.network.getmPosition().x,
                    top - topAdjust < 0 ? this.network.getmPosition().y + (topAdjust - top) : this.network.getmPosition().y);
            // The node passed in moves by the same offset as the router, which keeps it at its
            // place relative to the router.
            network.setPostion(new Point(network.getmPosition().x + p.x - this.network.getmPosition().x,
                    network.getmPosition().y + p.y - this.network.getmPosition().y));
            this.network.setPostion(p);
            networkOrbit.clear();
            invalidate();

            // The retry restarts from the node passed in, so its own children are laid out.
            return findcircleVortex(network);

        }
        return networkOrbit;// returning circle of allotted coordinates for each children
    }

    /**
     * Same angle and index scheme as findcircleVortex, but the radius comes from the screen width
     * in pixels, the matrix is untouched, and a shortfall moves only the node passed in before
     * starting again. Each entry's left/top is the device position minus half its text size, and
     * its tag is the node's position after all shifts, which addCatoWidgets uses to place the
     * router widget.
     */
    private ArrayList<View> findtalkBackCircle(AirTie network) {
        ArrayList<View> networkOrbit = new ArrayList<>();

        double slice = (2 * Math.PI) / network.getChildrenCount();

        int left, top;
        if (network instanceof Router) {
            this.setSlice(slice);
            this.routerCount = (network).getChildrenCount();
        }

        for (int i = !(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? network.getChildrenCount() * network.pos : 0; i < +network.getChildrenCount() + (!(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? network.getChildrenCount() * network.pos : 0); i++) {

            double angle = (!(network instanceof Router) && !(network.expanded && network.getChildrenCount() > MINCHILDCOUNT) ? (this.getSlice() / network.getChildrenCount()) * i : slice * i);

            float widthFraction;
            if (network instanceof Router) {
                widthFraction = network.getChildrenCount() > MAXCHILDCOUNTDOUBLERING && i % 2 != 0 ? 2f : WIDTH_FRACTION;
            } else {
                widthFraction = 1.5f;
            }
            float r = this.getResources().getDisplayMetrics().widthPixels / widthFraction + network.getTextSize() / 2.5f;
            boolean outerRing = network instanceof Router && network.getChildDevices().get(i) instanceof AirTie
                    && ((AirTie) network.getChildDevices().get(i)).expanded
                    && ((AirTie) network.getChildDevices().get(i)).getChildrenCount() > MINCHILDCOUNT;
            left = (int) (network.getmPosition().x + (outerRing ? r * MAXRADIUS : r) * Math.cos(angle));
            top = (int) (network.getmPosition().y + (outerRing ? r * MAXRADIUS : r) * Math.sin(angle));

            // room needed by the name to the left and above the device
            NetworkDevice child = (NetworkDevice) network.getChildDevices().get(i);
            int textAdjust = (int) child.getTextSize() * 4
                    + (((10 * SCALE) + 0.5f) * child.getName().indexOf('\n') > 0 ? child.getName().indexOf('\n') : child.getName().length());
            int topAdjust = (int) ((30 * SCALE) + 0.5f);

            if (left - textAdjust < 0 || top - topAdjust < 0) {
                Point p = new Point(left - textAdjust < 0 ? network.getmPosition().x + (textAdjust - left) : network.getmPosition().x,
                        top - topAdjust < 0 ? network.getmPosition().y + (topAdjust - top) : network.getmPosition().y);
                network.setPostion(p);
                networkOrbit.clear();
                return findtalkBackCircle(network);
            } else {
                View coordinate = new View(this.getContext());
                coordinate.setLeft(left - ((int) (child.getTextSize()) / 2));
                coordinate.setTop(top - ((int) (child.getTextSize()) / 2));
                coordinate.setTag(network.getmPosition());

                networkOrbit.add(coordinate);
            }

        }
        Log.d("talkback", "  , 5");
        return networkOrbit;// returning circle of allotted coordinates for each children
    }

    /**
     * The bitmap is cleared each frame and painted only when a router and the alert list exist:
     * background disk, children and lines, optional wash, router halo, disk, name and tile, one
     * alert glyph, then the pending detail fragments. Finally the bitmap is drawn through the
     * matrix and the accessibility widgets are realigned. It relies on mCanvas from onSizeChanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // CLEAR erases every pixel to transparent whatever color is given.
        mCanvas.drawColor(Color.LTGRAY, PorterDuff.Mode.CLEAR);

        if (network != null && AppSingleton.getInstance().getRrInfoArrayList() != null) {

            mCanvas.drawCircle(network.getmPosition().x, network.getmPosition().y, radiusWhiteCircle, mPaint2);

            if (network instanceof AirTie) {
                drawExpanded(network, mCanvas);
            }

            if ("macAddress".equals(hideMac))
                mCanvas.drawColor(this.getResources().getColor(R.color.snow_storm), PorterDuff.Mode.ADD);

            // The fragment is built during drawing, after the tap that filled networkDetail, and
            // the null check limits it to one per detail session.
            if (networkDetail != null && networkFrag == null) {

                networkFrag = NetworkDetailHelperFragment.newInstance(networkDetail);
                if (callback != null) {
                    callback.onDeviceDetailClick(networkFrag);

                }
            }

            mCanvas.drawCircle(network.getmPosition().x, network.getmPosition().y, network.getTextSize() / 2 + radiusWhiteCircle / 5f, mPaint1);

            mCanvas.drawCircle(network.getmPosition().x, network.getmPosition().y, (network.getTextSize() / 2 + (radiusWhiteCircle / 5f - 3)), mPaintBlue);

            if (network.getName().contains("\n")) {

                Log.d("txtSize", "" + network.getTextSize());
                mCanvas.drawText(network.getName().substring(0, network.getName().indexOf('\n')),
                        network.getmPosition().x - 62, network.getmPosition().y + (int) (network.getTextSize() / 1.8), namePaint1);

                mCanvas.drawText(network.getName().substring(network.getName().indexOf('\n')),
                        network.getmPosition().x - 54, network.getmPosition().y + (int) (network.getTextSize() / 1.3), namePaint1);
            } else {
                mCanvas.drawText(network.getName(),
                        network.getmPosition().x,
                        network.getmPosition().y, mPaint1);
            }

            networkWidth = network.getWidth();
            networkHeight = network.getHeight();

            // A view with no parent is drawn through a throwaway LinearLayout; that addView gives
            // it a parent, so later frames take the drawing-cache branch.
            if (((View) network.getParent()) == null) {
                LinearLayout ll = new LinearLayout(context);
                ll.addView(network);
                ll.measure(canvas.getWidth(), canvas.getHeight());
                ll.layout(0, 0, canvas.getWidth(), canvas.getHeight());
                ll.draw(mCanvas);
            } else
                mCanvas.drawBitmap(network.getDrawingCache(), network.getmPosition().x - (int) (network.getTextSize()) / 2,
                        network.getmPosition().y - (int) (network.getTextSize() / 1.5), null);

            // Draws a warning glyph and a short line above the router for the first alert that is
            // locally visible, not ignored, and whose id contains "DISABLE" or "SHM_SPLIT"; the
            // break keeps it to one glyph, and a failure moves on to the next alert.
            for (RRInfo rr : AppSingleton.getInstance().getRrInfoArrayList()) {

                if (rr.getLocalVisible() && !rr.isIgnored() &&
                        (rr.getRrId().contains("DISABLE") || rr.getRrId().contains("SHM_SPLIT"))) {

                    try {
                        FontTypefaceTextView textView2 = new FontTypefaceTextView(context);
                        textView2.setText(R.string.hnm_alert_unicode);
                        textView2.setTextColor(getResources().getColor(R.color.warning_color));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                        final LinearLayout ll2 = new LinearLayout(context);
                        final LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        lparams2.setMargins(network.getmPosition().x - (int) (textView2.getTextSize()) / 2,
                                network.getmPosition().y - (int) (network.getTextSize() / 1.5) - (int) (textView2.getTextSize() + (1 * SCALE) + 0.5f), 0, 0);
                        mCanvas.drawLine(network.getmPosition().x + 1, (network.getmPosition().y - (int) (network.getTextSize() / 1.5)) - (int) (textView2.getTextSize()) + 1,
                                network.getmPosition().x + 1, (network.getmPosition().y - (int) (network.getTextSize() / 1.5)) - (int) (textView2.getTextSize() / 4), circlePaint);

                        textView2.setLayoutParams(lparams2);
                        ll2.addView(textView2);
                        ll2.measure(canvas.getWidth(), canvas.getHeight());
                        ll2.layout(0, 0, canvas.getWidth(), canvas.getHeight());
                        ll2.draw(mCanvas);
                        break;
                    } catch (Exception e) {
                        // go on with the next alert
                    }
                }
            }

            // Built here for the same reason as the network fragment, after a device tap filled
            // deviceDetail.
            if (deviceDetail != null && deviceFrag == null) {

                deviceFrag = DeviceDetailHelperFragment.newInstance(deviceDetail);
                if (callback != null)
                    callback.onDeviceDetailClick(deviceFrag);
            }

        }

        // Pan and zoom happen only here, by drawing the whole offscreen bitmap through the matrix.
        canvas.drawBitmap(mBitmap, mMatrix, null);
        moveTalkBackWidgets();
    }

    /**
     * For an expanded node, lays out its ring, then for each child sets its angle tag, position
     * and advanced flag, draws its tile unless it is the device whose detail is open, and draws
     * the connection line from the node to the ring's line end. The node is drawn again on top,
     * and AirTie children are drawn recursively. A node with an empty ring is drawn alone.
     */
    public void drawExpanded(AirTie network, Canvas canvas) {
        if (network instanceof AirTie && network.expanded) {
            ArrayList<View> netView = findcircleVortex(network);
            if (netView.size() > 0) {

                for (int x = 0; x < network.getChildrenCount(); x++) {

                    NetworkDevice tile = (NetworkDevice) network.getChildDevices().get(x);
                    int left = netView.get(x).getLeft();
                    int top = netView.get(x).getTop();

                    Point mPositiondevice = new Point(left, top);
                    Point mPositionNetwork = new Point(netView.get(x).getRight(), netView.get(x).getBottom());

                    tile.setTag(netView.get(x).getTag());
                    tile.setPostion(mPositiondevice);

                    tile.setAdvanced(this.advancedView);

                    if (!Utility.getInstance().getDeviceAttributeValue(tile.attributes, "macAddress").equals(hideMac)) {
                        if (((View) tile.getParent()) == null) {
                            LinearLayout ll = new LinearLayout(this.context);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            param.setMargins(left - (int) (tile.getTextSize()) / 2, top - (int) (tile.getTextSize()) / 2, 0, 0);
                            tile.setLayoutParams(param);
                            ll.addView(tile);
                            ll.measure(canvas.getWidth(), canvas.getHeight());
                            ll.layout(0, 0, canvas.getWidth(), canvas.getHeight());
                            ll.draw(canvas);

                        } else
                            canvas.drawBitmap(tile.getDrawingCache(), left - (int) (tile.getTextSize()) / 2, top - (int) (tile.getTextSize()) / 2, null);
                    }
                    deviceWidth = tile.getWidth();
                    deviceHeight = tile.getHeight();

                    // An expanded extender with more than 6 children gets only its line here; its
                    // own devices are drawn by the recursion further down, on the outer ring.
                    if (tile instanceof Extender && ((Extender) tile).getChildDevices().size() > MINCHILDCOUNT
                            && ((Extender) tile).expanded) {

                        mPath.reset();
                        mPath = new Path();
                        drawLine(mPath, new NetworkLine(tile.getConnection(), tile.getRSSI(), advancedView, this.getContext()), network.getmPosition(), mPositionNetwork, canvas);
                        mPath.reset();
                        mPath = new Path();

                    } else {

                        mPath.reset();
                        mPath = new Path();
                        drawLine(mPath, new NetworkLine(tile.getConnection(), tile.getRSSI(), advancedView, this.getContext()), network.getmPosition(), mPositionNetwork, canvas);

                        boolean toggle = false;
                        if (tile.isLegacy() && !Utility.getInstance().getDeviceAttributeValue(tile.attributes, "macAddress").equals(hideMac)) {
                            // The alert glyph sits a third of a text size from the tile, and then
                            // the name is pushed out to 2.5 instead of 2 text sizes to clear it.
                            drawRR(tile, (Double) netView.get(x).getTag(), tile.getmPosition(),
                                    (int) (tile.getTextSize() / 3f), canvas);
                            toggle = true;
                        }

                        // Names are hidden when zoomed out: fewer than 25 children need a zoom
                        // above 0.65, 25 or more need above 2, so e.g. 30 children at zoom 1.5
                        // show no names.
                        if ((netView.size() < 25 && cumalativeScaleFactor > .65)
                                || (netView.size() >= 25 && cumalativeScaleFactor > 2))
                            drawName(tile, (Double) netView.get(x).getTag(), tile.getmPosition(),
                                    (int) ((toggle ? 2.5 : 2) * tile.getTextSize()), canvas);

                    }
                    // The node is drawn again after each child so it stays above the connection
                    // lines.
                    if (((View) network.getParent()) == null) {
                        LinearLayout ll = new LinearLayout(this.context);
                        ll.addView((View) network);
                        ll.measure(canvas.getWidth(), canvas.getHeight());
                        ll.layout(0, 0, canvas.getWidth(), canvas.getHeight());
                        ll.draw(canvas);
                    } else
                        canvas.drawBitmap(network.getDrawingCache(), network.getmPosition().x -
                                network.getTextSize() / 8f, network.getmPosition().y - (int) (network.getTextSize() / 1.5), null);

                    if (network.getChildDevices().get(x) instanceof AirTie) {

                        drawExpanded((AirTie) (((NetworkDevice) network.getChildDevices().get(x))), canvas);

                    }
                }

            } else {
                if (((View) network.getParent()) == null) {
                    LinearLayout ll = new LinearLayout(this.context);
                    ll.addView((View) network);
                    ll.measure(canvas.getWidth(), canvas.getHeight());
                    ll.layout(0, 0, canvas.getWidth(), canvas.getHeight());
                    ll.draw(canvas);
                } else
                    canvas.drawBitmap(network.getDrawingCache(), network.getmPosition().x -
                            network.getTextSize() / 8f, network.getmPosition().y - (int) (network.getTextSize() / 1.5), null);
            }

        }


    }

    /**
     * Copies the current matrix, the fitted baseline, the pre-zoom matrix when one exists and
     * hideMac into the router, so addNetwork can restore the same view later.
     */
    public void setPositions() {
        float[] fC = new float[9];
        fC[0] = 0.0f;
        fC[1] = 0.0f;
        fC[2] = 0.0f;
        fC[3] = 0.0f;
        fC[4] = 0.0f;
        fC[5] = 0.0f;
        fC[6] = 0.0f;
        fC[7] = 0.0f;
        fC[8] = 0.0f;

        mMatrix.getValues(fC);

        network.arr = fC;
        network.identity = identity;
        if (origMatrix != null) {
            network.original = origMatrix;
        }

        network.mac = hideMac;

    }

    /**
     * Saved matrix, baseline, pan, zoom and hidden MAC are restored only when no router was set
     * yet; a saved matrix also marks the view as touched, which stops automatic fitting. Every
     * call replaces the router and rebuilds the accessibility widgets.
     */
    public void addNetwork(Router network) {
        if (this.network == null) {

            if (network.arr != null) {

                mMatrix.setValues(network.arr);
                userInteraction = true;
            }
            if (network.original != null) {
                origMatrix = network.original;
            }
            if (network.identity != null) {
                identity = network.identity;
            }
            hideMac = network.mac;

            if (network.getTranslate() != null) {
                cumulativeDelta = network.getTranslate();
            }
            if (network.getZoom() > 0) {
                cumalativeScaleFactor = network.getZoom();
            }
        }

        this.network = network;

        addCatoWidgets();

    }

    /**
     * Removes all children and builds invisible accessibility widgets: a copy of the router
     * holding the same child devices, laid out with findtalkBackCircle, and one widget per child
     * at its ring position. Text is transparent and each widget carries a spoken description; its
     * base layout params go into its tag for moveTalkBackWidgets.
     */
    private void addCatoWidgets() {

        this.removeAllViews();
        Router talkback = new Router(this.context, network.attributes);
        for (NetworkDevice d : network.getChildDevices())
            talkback.addChildDevice(d);
        talkback.setPostion(new Point(network.getmPosition().x, network.getmPosition().y));
        ArrayList<View> talkback1 = this.findtalkBackCircle(talkback);
        talkback.device.setTextColor(Color.TRANSPARENT);
        talkback.device.setContentDescription(this.getResources().getString(R.string.health_check_cato_custom_control)
                + "\n" + this.getResources().getString(R.string.wifi_health_check_wifi_gateway));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) talkback.getLayoutParams();
        // The router widget follows the position findtalkBackCircle settled on, which may have
        // moved right or down to fit the labels.
        params.leftMargin = (talkback1.size() > 0 ? (Point) talkback1.get(0).getTag() : (Point) network.getmPosition()).x - ((int) network.getTextSize() / 7);
        params.topMargin = (talkback1.size() > 0 ? (Point) talkback1.get(0).getTag() : (Point) network.getmPosition()).y - (int) ((network.getTextSize() / 1.5));
        talkback.device.setHeight(1000);
        talkback.device.setWidth(1000);

        talkback.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {

                // On hover or focus the widget's center, from its margins plus half the last drawn
                // size, becomes the point a tap is tested at.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
                        || event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {

                    catoPoint = new Point(((LayoutParams) host.getLayoutParams()).leftMargin + (networkWidth / 2)
                            , ((LayoutParams) host.getLayoutParams()).topMargin + (networkHeight / 2));
                }

                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });

        this.addView(talkback, params);
        talkback.setTag(params);

        if (talkback1.size() > 0) {
            for (int i = 0; i < network.getChildrenCount(); i++) {

                NetworkDevice tile = (NetworkDevice) network.getChildDevices().get(i);
                NetworkDevice talkBackDevice = new NetworkDevice(this.context, tile.attributes);
                talkBackDevice.device.setTextColor(Color.TRANSPARENT);
                // The description gives an alert label for legacy devices, the name without
                // newlines, the icon type (with "device type" unless OTHER), and the connection:
                // wired for LAN, a plain Wi-Fi label when not in advanced view, otherwise RSSI or
                // "unavailable", signal strength and the 5 or 2.4 GHz band.
                talkBackDevice.device.setContentDescription(this.getResources().getString(R.string.health_check_cato_custom_control)
                        + "\n" + (talkBackDevice.isLegacy() ? this.getResources().getString(R.string.health_check_wifi_alert_image) + "\n" : "") +
                        talkBackDevice.getName().replace("\n", "") + "\n" + talkBackDevice.determineIcon() +
                        ("OTHER".equalsIgnoreCase(talkBackDevice.determineIcon()) ? "" : " " + this.getResources().getString(R.string.device_type)) + "\n"
                        + (NetworkMapFragment.Connection.LAN.equals(talkBackDevice.getConnection()) ? this.getResources().getString(R.string.health_check_wired_connection) :
                        !advancedView ? this.getResources().getString(R.string.health_check_wifi_conn) :
                                (StringUtils.isEmpty(talkBackDevice.getRSSI()) ? this.context.getString(R.string.health_check_unavailable) : talkBackDevice.getRSSI())
                                        + " " + this.getResources().getString(R.string.health_check_wifi_signal_strength)
                                        + "\n" + String.format(this.getContext().getString(R.string.health_check_wifi_ghz_band),
                                        talkBackDevice.getConnection() == NetworkMapFragment.Connection.FIVEG ? "5" : "2.4")));

                LinearLayout.LayoutParams paramsDevice = (LinearLayout.LayoutParams) talkBackDevice.getLayoutParams();
                paramsDevice.leftMargin = (int) talkback1.get(i).getLeft() - 1;
                paramsDevice.topMargin = (int) talkback1.get(i).getTop() - 1;
                talkBackDevice.device.setHeight(1000);
                talkBackDevice.device.setWidth(1000);

                talkBackDevice.setTag(paramsDevice);

                talkBackDevice.setAccessibilityDelegate(new AccessibilityDelegate() {
                    @Override
                    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
                                || event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            catoPoint = new Point(((LayoutParams) host.getLayoutParams()).leftMargin + (deviceWidth / 2)
                                    , ((LayoutParams) host.getLayoutParams()).topMargin + (deviceHeight / 2));
                        }
                        return super.onRequestSendAccessibilityEvent(host, child, event);
                    }
                });
                this.addView(talkBackDevice, paramsDevice);
            }
        }
    }

    /**
     * Restores the matrix saved before the zoom and clears both details, fragments and the hidden
     * MAC, so touches are accepted again and the next tap can build new fragments; no redraw is
     * requested here.
     */
    public void emptyDetail() {
        if (origMatrix != null) {
            mMatrix.setValues(origMatrix);
        }
        networkDetail = null;
        networkFrag = null;
        deviceDetail = null;
        deviceFrag = null;
        hideMac = null;
    }

}
