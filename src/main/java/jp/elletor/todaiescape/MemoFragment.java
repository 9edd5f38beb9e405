/*
 * Lets the player sketch notes over a problem image and keeps that sketch between visits. The view
 * is set up from a three-int state array holding level, stage and result. initialize shows the
 * stage's problem picture and restores the last saved memo from the "DataSave" preferences. The
 * start button merges the drawing with the current background, stores it as a Base64 PNG under
 * "MemoImage", and hands the same level, stage and result to the activity's Game001 screen.
 */
package jp.elletor.todaiescape;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;

public class MemoFragment extends Fragment {

    CanvasView cv;
    ImageView mondai01;
    ImageView canvas01;
    Button clear01;
    Button undo01;
    Button start01;
    int imageId;
    Bitmap bitmap;
    SharedPreferences data;
    SharedPreferences.Editor editor;

    /**
     * Holds level, stage and result in that order, as copied from the "state" argument in
     * onViewCreated.
     */
    int[] state={0,0,0};
    int level = 0; // レベル
    int stage = 0; // ステージ
    int result = 0;
    Mondai mon = new Mondai();

    // Fragment の生成時に呼ばれる
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ){

        super.onCreateView( inflater, container, savedInstanceState );

        View view = inflater.inflate( R.layout.fragment_memo, container, false );

        return view;
    }

    // Fragment の生成完了時に呼ばれる
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ){

        super.onViewCreated( view, savedInstanceState );

        mondai01 = view.findViewById( R.id.mondai01 );
        canvas01 = view.findViewById( R.id.canvas01 );

        clear01=view.findViewById(R.id.clear01);
        undo01  =view.findViewById(R.id.undo01);
        start01 =view.findViewById(R.id.start01);

        cv=view.findViewById(R.id.canvas_view);

        // Bundle から 数値を取得
        Bundle arg = getArguments();
        // The caller must supply a "state" int array of at least three entries, because the next
        // three lines index it directly.
        this.state=arg.getIntArray("state");
        level=state[0];
        stage=state[1];
        result=state[2];

        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        // Runs after data is assigned, because initialize reads the saved memo from it.
        initialize();

        clear01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Resets the background to the blank img_05 image as well as clearing the strokes,
                // so the next save no longer contains the earlier memo.
                canvas01.setImageResource(R.drawable.img_05);
                cv.allDelete();

            }
        });

        undo01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                cv.undo();
            }
        });

        start01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Saves before leaving so that the memo is restored when this fragment is opened
                // again.
                saveImage();
                String str="";
                MainActivity activity = (MainActivity) getActivity();
                if ( activity != null ) {

                    activity.setfragment("Game001", str, level, stage, result);

                }
            }
        });


    }

    private void initialize(){
        //画像取得
        if(stage<10) {
            // Resource names are padded to three digits for stages below 100: stage 7 gives
            // mondai007 and stage 12 gives mondai012.
            imageId = getResources().getIdentifier("mondai00" + stage, "drawable", this.getActivity().getPackageName());
        }else{ imageId = getResources().getIdentifier("mondai0" + stage, "drawable", this.getActivity().getPackageName());
        }
        Log.d("imageId","mondai00"+stage+","+imageId);
        mondai01.setImageResource(imageId);

        //画像読み込み
        String memoimagestr = data.getString("MemoImage", "");
        //①一度も保存してない場合は初期画像を表示する
        //②保存して一度でも使っている場合はそれを復活させる
        if(!memoimagestr.equals("")){
            byte[] memoimagebyte = Base64.decode(memoimagestr, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(memoimagebyte, 0, memoimagebyte.length);
            // decodeByteArray returns an immutable bitmap by default, so a mutable ARGB_8888 copy
            // is made before it is shown.
            bitmap=bitmap.copy(Bitmap.Config.ARGB_8888,true);//新規に作り直す
            canvas01.setImageBitmap(bitmap);
        }

    }

    private void saveImage(){

        // Strokes from the canvas view form the overlay; when it returns nothing, the blank img_05
        // picture takes their place.
        bitmap=cv.getImage();//描いたものを取得
        if(bitmap==null){
            //初期画像を取得する
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_05);
            Log.d("Bitmap",""+bitmap);
        }
        // The background is whatever canvas01 currently shows, either the restored memo or img_05,
        // so each save layers new strokes over the previous memo. This cast needs the drawable to
        // be a BitmapDrawable.
        Bitmap canvasbitmap = ((BitmapDrawable) canvas01.getDrawable()).getBitmap();//画像を取得
        // Scaling the background to the overlay's size makes the centring offsets in blendBitmap
        // zero.
        canvasbitmap=Bitmap.createScaledBitmap(canvasbitmap, bitmap.getWidth(),bitmap.getHeight(), true);

        bitmap = blendBitmap(canvasbitmap,bitmap);

        Log.d("1>>>>",bitmap.getWidth()+":"+bitmap.getHeight());
        Log.d("2>>>>",canvasbitmap.getWidth()+":"+canvasbitmap.getHeight());

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value of 100 has no effect. The bytes are Base64-encoded
        // because the preference is stored as a string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        byte[] bitmapByte = byteArrayOutputStream.toByteArray();

        String bitmapString = Base64.encodeToString(bitmapByte, Base64.DEFAULT);


        editor.putString("MemoImage", bitmapString);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // string when Game001 is shown.
        editor.apply();
    }



    /**
     * Returns a new ARGB_8888 bitmap the size of the background, with the overlay drawn centred on
     * top. For example, a 1080x1080 background and a 1000x800 overlay place the overlay at (40,
     * 140). The overlay stays uppermost because it is drawn second.
     */
    private Bitmap blendBitmap(Bitmap backgroundBitmap, Bitmap overlayBitmap){
        final int bw = backgroundBitmap.getWidth();
        final int bh = backgroundBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(result);

        canvas.drawBitmap(backgroundBitmap,0,0,null);
        canvas.drawBitmap(overlayBitmap,(bw - overlayBitmap.getWidth())/2,(bh - overlayBitmap.getHeight())/2,null);

        return result;
    }


}
