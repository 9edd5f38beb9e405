/*
 * A freehand drawing surface. Each touch-down starts a new Path and a new stroke Paint, built from
 * the current color number and width. Touch-moves extend that path with straight segments, and
 * onDraw paints every stored path with its paired paint. pathList and paintList are parallel lists
 * with one entry per stroke: undo trims them from the end and allDelete empties them. After each
 * move and each clear, the view's drawing cache is captured into bitmap, which getImage returns.
 */
package jp.elletor.todaiescape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CanvasView extends View {

    /**
     * Index into the color switch in onTouchEvent, from 0 to 13; the default 1 gives blue. A value
     * outside that range leaves the new Paint without a color being set.
     */
    private int colornum = 1;
    /**
     * Width passed to setStrokeWidth. It is read at touch-down, so changing it never alters
     * strokes already drawn.
     */
    private int stroke = 10;
    //Canvasに描く
    private Bitmap bitmap=null;

    //パス
    private final ArrayList<Path> pathList = new ArrayList<>();
    //ペイント
    private final ArrayList<Paint> paintList = new ArrayList<>();

    //パス変数
    private Path path;

    //ペイント定義
    private final Paint paint00 = new Paint();
    private final Paint paint01 = new Paint();
    private final Paint paint02 = new Paint();
    private final Paint paint03 = new Paint();
    private final Paint paint04 = new Paint();
    private final Paint paint05 = new Paint();
    private final Paint paint06 = new Paint();
    private final Paint paint07 = new Paint();
    private final Paint paint08 = new Paint();
    private final Paint paint09 = new Paint();
    private final Paint paint10 = new Paint();
    private final Paint paint11 = new Paint();
    private final Paint paint12 = new Paint();
    /**
     * Working paint, replaced by a fresh object at every touch-down. Each entry in paintList is
     * therefore a separate Paint, and a later color or width change leaves earlier strokes as they
     * were.
     */
    private Paint paint99 = new Paint();

    /**
     * Sets up each paint as an anti-aliased outline of the initial width 10, in the color taken
     * from its resource.
     */
    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //ペン設定
        paint00.setColor(ContextCompat.getColor(getContext(), R.color.white)); //白
        paint00.setStyle(Paint.Style.STROKE); //線のみ描画
        paint00.setAntiAlias(true);
        paint00.setStrokeWidth(stroke); //線の太さ

        paint01.setColor(ContextCompat.getColor(getContext(), R.color.blue)); //青
        paint01.setStyle(Paint.Style.STROKE);
        paint01.setAntiAlias(true);
        paint01.setStrokeWidth(stroke);
        paint02.setColor(ContextCompat.getColor(getContext(), R.color.purple)); //紫
        paint02.setStyle(Paint.Style.STROKE);
        paint02.setAntiAlias(true);
        paint02.setStrokeWidth(stroke);
        paint03.setColor(ContextCompat.getColor(getContext(), R.color.red)); //赤
        paint03.setStyle(Paint.Style.STROKE);
        paint03.setAntiAlias(true);
        paint03.setStrokeWidth(stroke);
        paint04.setColor(ContextCompat.getColor(getContext(), R.color.pink)); //ピンク
        paint04.setStyle(Paint.Style.STROKE);
        paint04.setAntiAlias(true);
        paint04.setStrokeWidth(stroke);
        paint05.setColor(ContextCompat.getColor(getContext(), R.color.orange)); //オレンジ
        paint05.setStyle(Paint.Style.STROKE);
        paint05.setAntiAlias(true);
        paint05.setStrokeWidth(stroke);
        paint06.setColor(ContextCompat.getColor(getContext(), R.color.yellow)); //黄
        paint06.setStyle(Paint.Style.STROKE);
        paint06.setAntiAlias(true);
        paint06.setStrokeWidth(stroke);
        paint07.setColor(ContextCompat.getColor(getContext(), R.color.yellowgreen)); //黄緑
        paint07.setStyle(Paint.Style.STROKE);
        paint07.setAntiAlias(true);
        paint07.setStrokeWidth(stroke);
        paint08.setColor(ContextCompat.getColor(getContext(), R.color.green)); //緑
        paint08.setStyle(Paint.Style.STROKE);
        paint08.setAntiAlias(true);
        paint08.setStrokeWidth(stroke);
        paint09.setColor(ContextCompat.getColor(getContext(), R.color.lightblue)); //水
        paint09.setStyle(Paint.Style.STROKE);
        paint09.setAntiAlias(true);
        paint09.setStrokeWidth(stroke);
        paint10.setColor(ContextCompat.getColor(getContext(), R.color.lightorange)); //桃
        paint10.setStyle(Paint.Style.STROKE);
        paint10.setAntiAlias(true);
        paint10.setStrokeWidth(stroke);
        paint11.setColor(ContextCompat.getColor(getContext(), R.color.black)); //黒
        paint11.setStyle(Paint.Style.STROKE);
        paint11.setAntiAlias(true);
        paint11.setStrokeWidth(stroke);
        paint12.setColor(ContextCompat.getColor(getContext(), R.color.brown)); //茶
        paint12.setStyle(Paint.Style.STROKE);
        paint12.setAntiAlias(true);
        paint12.setStrokeWidth(stroke);

        paint99.setColor(ContextCompat.getColor(getContext(), R.color.blue)); //作業用
        paint99.setStyle(Paint.Style.STROKE);
        paint99.setAntiAlias(true);
        paint99.setStrokeWidth(stroke);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //リストの中のパス・ペインをCanvas
        for(int i = 0; i < pathList.size(); i++){
            // Path i is drawn with paint i. This relies on both lists growing and shrinking
            // together, which touch-down, undo and allDelete all keep.
            canvas.drawPath(pathList.get(i),paintList.get(i));
        }
        // Requesting another frame from inside onDraw keeps the view redrawing continuously, so
        // new segments, undo and clear appear without those methods invalidating the view
        // themselves.
        invalidate(); //Canvasを更新
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared directly, so only plain down, move and up are handled; other
        // actions fall through and still return true.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY()); //開始座標を指定
                pathList.add(path); //Touch Down時にpathリストに追加

                paint99 = new Paint();
                // Example: colornum 3 gives red, and both 0 and 13 give white.
                switch (colornum) {
                    case 0: paint99.setColor(ContextCompat.getColor(getContext(), R.color.white));break;
                    case 1: paint99.setColor(ContextCompat.getColor(getContext(), R.color.blue));break;
                    case 2: paint99.setColor(ContextCompat.getColor(getContext(), R.color.purple));break;
                    case 3: paint99.setColor(ContextCompat.getColor(getContext(), R.color.red));break;
                    case 4: paint99.setColor(ContextCompat.getColor(getContext(), R.color.pink));break;
                    case 5: paint99.setColor(ContextCompat.getColor(getContext(), R.color.orange));break;
                    case 6: paint99.setColor(ContextCompat.getColor(getContext(), R.color.yellow));break;
                    case 7: paint99.setColor(ContextCompat.getColor(getContext(), R.color.yellowgreen));break;
                    case 8: paint99.setColor(ContextCompat.getColor(getContext(), R.color.green));break;
                    case 9: paint99.setColor(ContextCompat.getColor(getContext(), R.color.lightblue));break;
                    case 10: paint99.setColor(ContextCompat.getColor(getContext(), R.color.lightorange));break;
                    case 11: paint99.setColor(ContextCompat.getColor(getContext(), R.color.black));break;
                    case 12: paint99.setColor(ContextCompat.getColor(getContext(), R.color.brown));break;
                    case 13: paint99.setColor(ContextCompat.getColor(getContext(), R.color.white));break;
                }
                paint99.setStyle(Paint.Style.STROKE);
                paint99.setAntiAlias(true);
                paint99.setStrokeWidth(stroke);
                // Added in the same step as the path, so index i in both lists names the same
                // stroke.
                paintList.add(paint99); //Touch Down時にpaintリストに追加
                break;
            case MotionEvent.ACTION_MOVE:
                //引数で指定した座標までを描く
                path.lineTo(event.getX(), event.getY());
                // Enabling the cache, reading it and disabling it again captures the view as drawn
                // at this moment into bitmap for getImage. This runs on every move event.
                setDrawingCacheEnabled(true);
                Bitmap cache = getDrawingCache();
                bitmap = Bitmap.createBitmap(cache);
                setDrawingCacheEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                // Only moves the current point and adds no segment, so the visible stroke ends at
                // the last move position.
                path.moveTo(event.getX(), event.getY()); //終着座標を設定
        }
        // Returning true claims the gesture, which is what lets the later move and up events of
        // the stroke arrive here.
        return true;
    }

    /**
     * The capture is retaken after both lists are emptied, so getImage then returns the cleared
     * view.
     */
    public void allDelete(){
        //すべての点・線をクリア
        pathList.clear();
        paintList.clear();
        setDrawingCacheEnabled(true);
        Bitmap cache = getDrawingCache();
        bitmap = Bitmap.createBitmap(cache);
        setDrawingCacheEnabled(false);
    }

    /**
     * Takes effect at the next touch-down; the stroke in progress keeps its paint.
     */
    public void changeColor(int colornum){
        this.colornum = colornum;
    }

    public void changeStroke(int stroke) {
        this.stroke = stroke;
    }

    /**
     * Removes the newest stroke and its paint together, and does nothing when there are no
     * strokes. bitmap keeps the old capture until the next move or clear.
     */
    public void undo(){
        //pathとpaintのリストを除く（最後）
        if(pathList.size() > 0 && paintList.size() > 0){
            pathList.remove(pathList.size() -1);
            paintList.remove(paintList.size() -1);
        }
    }

    /**
     * Returns the capture from the last move or allDelete, or null if neither has happened yet.
     */
    public Bitmap getImage() {
        return bitmap;
    }
}
