/*
 * Draws a grid-snapped floor plan that the user sketches by touch, labels with room names and then
 * shows tilted in a pseudo-3D view. Touch strokes snap to cell corners and are built in mPath,
 * then committed into the offscreen mBitmap on release and kept in mPathE so deleteLine can erase
 * them newest first. With naming set, a tap opens a dialog whose choice is stored in roomNames by
 * cell, and each onDraw splits those names into routers and extenders and draws their icons.
 * setDone(true) switches to the tilted view and disables touch, and routerPosition projects a
 * router's cell to screen coordinates.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.att.shm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FloorPlan extends View {


    /**
     * Floor number from setFloorNumber: it picks the colour (even black, odd blue), adds to the
     * stroke width and sets the tilted view's depth.
     */
    int mNumber;

    boolean rotated = false;
    boolean naming = false;
    /**
     * Position, in roomNames iteration order, of the entry drawn as the router; -1 matches no
     * position, so every name is an extender until floor 2 picks one.
     */
    int choice = -1;
    Context context;
    /**
     * The view is split into 15 columns by 22 rows; cellWidth and cellHeight are the integer pixel
     * sizes of one cell.
     */
    private int cellRows = 22;
    private int cellColumns = 15;
    private Path mPath;
    private Paint mPaint;
    private Paint namePaint;
    private float mX, mY;
    /**
     * Minimum movement in pixels, on either axis, before a move extends the stroke.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mBitmapPaint;
    private Paint lines = new Paint();
    private Paint circlePaint;
    private Path circlePath;
    private Camera mCamera;
    private Matrix mMatrix;
    private float xVert;
    private float yVert;
    /**
     * Strokes already painted into mBitmap, oldest first; deleteLine removes from the end.
     */
    private ArrayList<Path> mPathE = new ArrayList<>();
    private ArrayList<Path> mDelete = new ArrayList<>();
    private HashMap<String, Point> roomNames;
    /**
     * Both maps are cleared and refilled from roomNames by writeNames on every draw.
     */
    private HashMap<String, Point> extenders = new HashMap<>();
    private HashMap<String, Point> routers = new HashMap<>();
    private int cellWidth;
    private int cellHeight;

    public FloorPlan(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FloorPlan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public FloorPlan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }


    /**
     * Snaps the touch down to its cell's top-left corner: with cellWidth 50, x 107 gives 107 - 7 =
     * 100. The colour is reapplied here because mNumber may be set after init.
     */
    private void touch_start(float x, float y) {
        float xAllign = (x - (x % cellWidth));
        float yAllign = (y - (y % cellHeight));
        mPaint.setColor((mNumber % 2 == 0) ? Color.BLACK : Color.BLUE);
        mPath.reset();
        mPath.moveTo(xAllign, yAllign);
        xVert = xAllign;
        mX = xAllign;
        yVert = yAllign;
        mY = yAllign;
    }

    /**
     * True while a stroke is in progress or at least one stroke has been committed.
     */
    public boolean hasDrawing() {
        return !mPath.isEmpty() || !mPathE.isEmpty();
    }

    /**
     * Entering the tilted view also clears naming, so isNameing reports false once the plan is
     * done.
     */
    public void setDone(boolean rotated) {
        this.rotated = rotated;

        if (rotated) {
            naming = false;
        }
    }

    public boolean hasExtenders() {
        return extenders.size() > 0;
    }

    public boolean hasRouters() {
        return routers.size() > 0;
    }

    /**
     * Returns null when there are no routers; otherwise it maps the router's cell corner through
     * the same camera transform that onDraw uses in tilted mode. It reads routers as the last draw
     * left them.
     */
    public float[] routerPosition() {
        float[] pts = null;
        if (routers.size() > 0) {
            // Only the first router is projected
            for (Map.Entry<String, Point> point : routers.entrySet()) {
                Point p = point.getValue();
                mCamera.save();
                mCamera.rotate(20.0f, 0, 0);
                // Depth depends on floor: floor 1 gives z 300, floor 2 gives 0, floor 3 gives
                // -300, so each floor sits at a different depth.
                mCamera.translate(0, 0, (300 - ((mNumber - 1) * 300)));
                mCamera.getMatrix(mMatrix);
                // The pre and post translations make the rotation pivot on the view's centre
                // rather than its top-left corner.
                mMatrix.preTranslate(-(getWidth() / 2), -(getHeight() / 2));
                mMatrix.postTranslate((getWidth() / 2), (getHeight() / 2));
                pts = new float[2];
                pts[0] = p.x * cellWidth;
                pts[1] = p.y * cellHeight;
                mMatrix.mapPoints(pts);
                mCamera.restore();
                break;
            }
        }
        return pts;
    }

    public void setNaming(boolean naming) {
        this.naming = naming;
    }

    public boolean isNameing() {
        return naming;
    }

    public HashMap<String, Point> getNames() {
        return roomNames;
    }

    /**
     * Moves under TOUCH_TOLERANCE on both axes are ignored. Larger ones add a straight segment to
     * the snapped corner, so the stroke runs only between grid points, and the distance is
     * measured from the last snapped corner.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            RectF rect = new RectF();
            Path path = new Path();
            float xAllign = (x - (x % cellWidth));
            float yAllign = (y - (y % cellHeight));
            mX = xAllign;
            mY = yAllign;
            mPath.lineTo(mX, mY);
            circlePath.reset();
        }
    }

    /**
     * Commits the stroke: it is painted into mBitmap and a copy is kept in mPathE for undo. mPath
     * is then cleared, so onDraw stops drawing it as the live stroke.
     */
    private void touch_up() {
        mPath.lineTo(mX, mY);
        circlePath.reset();
        mCanvas.drawPath(mPath, mPaint);
        mPathE.add(new Path(mPath));
        mPath.reset();
    }

    public void setRoomNames(HashMap<String, Point> roomNames) {
        this.roomNames = roomNames;
    }

    /**
     * Undo removes the newest stroke from mPathE and repaints it in CLEAR mode at mPaint's width,
     * making those bitmap pixels transparent. Where an older stroke overlaps, its pixels are
     * cleared too. Nothing happens when no stroke is committed.
     */
    public void deleteLine() {
        if (mPathE.size() > 0) {
            Paint mPaintErase = new Paint();
            mPaintErase.setAntiAlias(true);
            mPaintErase.setDither(true);
            mPaintErase.setColor(Color.BLACK);
            mPaintErase.setStyle(Paint.Style.STROKE);
            mPaintErase.setStrokeJoin(Paint.Join.ROUND);
            mPaintErase.setStrokeCap(Paint.Cap.ROUND);
            mPaintErase.setStrokeWidth(6 + mNumber);
            mPaintErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPath(mPathE.remove(mPathE.size() - 1), mPaintErase);
            invalidate();
        }
    }

    private void init() {

        lines.setStyle(Paint.Style.FILL_AND_STROKE);
        lines.setColor(Color.LTGRAY);
        // The view has no size yet during construction, so these start at 0; onSizeChanged sets
        // the real cell sizes.
        cellWidth = (getWidth() / cellColumns);
        cellHeight = (getHeight() / cellRows);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        circlePaint = new Paint();
        circlePath = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.MITER);
        circlePaint.setStrokeWidth(4f);


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor((mNumber % 2 == 0) ? Color.BLACK : Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 + mNumber);
        mCamera = new Camera();
        mMatrix = new Matrix();
        namePaint = new Paint();
        namePaint.setStyle(Paint.Style.FILL);
        namePaint.setColor((mNumber % 2 == 0) ? Color.BLACK : Color.BLUE);
        namePaint.setTextSize(40);


    }

    public void setFloorNumber(int number) {
        this.mNumber = number;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = (getWidth() / cellColumns);
        cellHeight = (getHeight() / cellRows);
        // The offscreen bitmap matches the new view size and holds the committed strokes; each
        // resize replaces it with a new empty bitmap.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * Draws each name at its cell corner and rebuilds routers and extenders: the entry whose
     * iteration position equals choice becomes the router, and the rest become extenders. On floor
     * 2, choice is drawn again at random on every call, so the router can change between frames.
     */
    private void writeNames(Canvas canvas) {
        if (roomNames != null) {
            int i = 0;
            if (mNumber == 2) {
                choice = new Random().nextInt(roomNames.size());
            }
            routers.clear();
            extenders.clear();
            for (Map.Entry<String, Point> point : roomNames.entrySet()) {
                String name = point.getKey();
                Point p = point.getValue();
                canvas.drawText(name, (p.x * cellWidth), (p.y * cellHeight), namePaint);
                if (choice != i) {
                    extenders.put(name, p);
                } else {
                    routers.put(name, p);
                }
                i++;
            }
        }
    }

    public void addLine(ArrayList<Integer> joints) {
    }

    /**
     * Decodes the icon resource on each draw and places it one pixel up and left of the cell
     * corner.
     */
    private void drawExtenders(Canvas canvas) {
        if (extenders != null) {
            for (Map.Entry<String, Point> point : extenders.entrySet()) {
                Point p = point.getValue();
                canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.eye_open), (p.x * cellWidth) - 1, (p.y * cellHeight) - 1, namePaint);
            }
        }
    }

    private void drawRouter(Canvas canvas) {
        if (routers != null) {
            for (Map.Entry<String, Point> point : routers.entrySet()) {
                Point p = point.getValue();

                canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.eye_closed), (p.x * cellWidth) - 1, (p.y * cellHeight) - 1, namePaint);
            }
            routerPosition();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Touch is ignored in the tilted view; returning false also stops the rest of the gesture
        // from reaching this view.
        if (rotated)
            return false;
        // A touch is snapped to whole cell indices, e.g. y 230 with cellHeight 50 becomes row 4,
        // and it opens the room dialog. Returning false drops the rest of the gesture, so one tap
        // opens one dialog.
        if (naming) {
            float xAllign = (x - (x % cellWidth));
            float yAllign = (y - (y % cellHeight));
            nameRoom((xAllign / cellWidth), (yAllign / cellHeight));
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Both branches paint the grey background, the committed bitmap, the live stroke, then names
     * and icons. The tilted branch first applies the camera matrix to the canvas and leaves out
     * the grid lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (rotated) {
            mCamera.save();
            mCamera.rotate(20.0f, 0, 0);
            mCamera.translate(0, 0, (300 - ((mNumber - 1) * 300)));
            mCamera.getMatrix(mMatrix);
            mMatrix.preTranslate(-(getWidth() / 2), -(getHeight() / 2));
            mMatrix.postTranslate((getWidth() / 2), (getHeight() / 2));
            canvas.concat(mMatrix);
            super.onDraw(canvas);
            mCamera.restore();
            canvas.drawColor(0xFFAAAAAA);
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
            writeNames(canvas);
            drawRouter(canvas);
            drawExtenders(canvas);
        } else {
            super.onDraw(canvas);
            canvas.drawColor(0xFFAAAAAA);
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
            // Lines are drawn at multiples of the cell size starting from 0, one per row and one
            // per column, with none on the far edges.
            for (int i = 0; i < cellRows; i++) {
                canvas.drawLine(0, (i * cellHeight), getWidth(), (i * cellHeight), lines);
            }
            for (int i = 0; i < cellColumns; i++) {
                canvas.drawLine((i * cellWidth), 0, (i * cellWidth), getHeight(), lines);
            }
            writeNames(canvas);
            drawRouter(canvas);
            drawExtenders(canvas);
        }

    }

    /**
     * Casts context to Activity, so it needs an Activity context. Builds a non-cancellable dialog
     * with a fixed list of rooms; OK stores the selected name at cell (x, y), creating roomNames
     * on first use, then redraws. The name is the key, so picking a stored name again moves it to
     * the new cell.
     */
    private void nameRoom(final float x, final float y) {
        ((Activity) context).getLayoutInflater();
        final LinearLayout v = new LinearLayout(getContext());
        final TextView title = v.findViewById(R.id.tvTitle);
        final Spinner roomSelect = new Spinner(getContext());
        AlertDialog.Builder populatesinner = new AlertDialog.Builder(context);
        ArrayList<String> rooms = new ArrayList<String>(Arrays.asList("Den", "Living Room", "Master bedroom"));
        final CustomTextSpinnerAdapter roomNames = new CustomTextSpinnerAdapter(context, rooms);
        roomSelect.setAdapter(roomNames);
        roomSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final AlertDialog alertDialog = populatesinner.create();
        Button yes = new Button(getContext());
        // The dialog shows the room spinner with the OK button after it.
        v.addView(roomSelect);
        v.addView(yes);
        yes.setText(R.string.reboot_btn_ok);
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Spinner sp = roomSelect;
                if (FloorPlan.this.roomNames == null) {
                    FloorPlan.this.roomNames = new HashMap<>();
                }
                FloorPlan.this.roomNames.put((String) sp.getAdapter().getItem(sp.getSelectedItemPosition()), new Point((int) x, (int) y));
                invalidate();
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * getView and getDropDownView pass straight through getCustom and getCustomView to
     * ArrayAdapter's own rendering with the platform simple_spinner_item layout.
     */
    private static class CustomTextSpinnerAdapter extends ArrayAdapter<String> {
        ArrayList<String> list;
        Context context;
        private int defaultPosition;

        public CustomTextSpinnerAdapter(Context context, ArrayList<String> list) {
            super(context, android.R.layout.simple_spinner_item, list);

            this.context = context;
            this.list = list;
        }

        public int getDefaultPosition() {
            return this.defaultPosition;
        }

        public void setDefaultPostion(int defaultPostion) {
            this.defaultPosition = defaultPostion;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return getCustom(position, convertView, parent);
        }

        public View getCustom(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            return super.getDropDownView(position, convertView, parent);
        }
    }
}
