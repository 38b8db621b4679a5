/*
 * Lazily builds one shared registry of 27 brush configurations, read from brush/brush1.png to
 * brush/brush27.png in assets. Every brush is a 2 × 2 sprite sheet with rotation on, a 0.15 size
 * ratio and alpha 120. The brushes are only configured here; each needs init before oncanvas can
 * draw it. Callers fetch a brush by zero-based index, so brush1 is at index 0.
 */
package com.SoltaLix.couplephotoeditor.Magicbursh;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoadBrush {
    List<BrushEffectLoad> loadbrushlist = new ArrayList<>();
    private Context context;
    /**
     * Because this field is static, the registry and the Context it captured live as long as the
     * process.
     */
    private static LoadBrush loadBrush;


    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their context.
     */
    public static LoadBrush loadBrushInstance(Context context){
        if(loadBrush == null){
            loadBrush = new LoadBrush(context);
        }
        return loadBrush;
    }


    private  LoadBrush(Context context){
        this.context = context;

        // The order of these adds fixes the indexes: brush1 is 0 and brush27 is 26.
        loadbrushlist.add(BrushLoad("brush/brush1.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush2.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush3.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush4.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush5.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush6.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush7.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush8.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush9.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush10.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush11.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush12.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush13.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush14.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush15.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush16.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush17.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush18.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush19.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush20.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush21.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush22.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush23.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush24.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush25.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush26.png",2,2,true,0.15f,120));
        loadbrushlist.add(BrushLoad("brush/brush27.png",2,2,true,0.15f,120));
    }


    /**
     * Applies every setting through setters but does not call init, so no bitmap is loaded yet.
     */
    protected BrushEffectLoad BrushLoad(String assetpath,int row,int column,boolean rotateflag,float sizeRatio,int alpha){
        BrushEffectLoad brush = new BrushEffectLoad();
        brush.setcontext(this.context);
        brush.setFromResource(BrushEffectLoad.BrushEffectFromResource.ASSERT);
        brush.setpath(assetpath);
        brush.setrow(row);
        brush.setcolumn(column);
        brush.setRotate(rotateflag);
        brush.setSizeRatio(sizeRatio);
        brush.setalpha(alpha);

        return brush;
    }

    /**
     * List.get throws IndexOutOfBoundsException outside 0–26. The same BrushEffectLoad object is
     * returned on every call, so init or setter calls made through one caller affect all the
     * others.
     */
    public BrushEffectLoad loadBrushInstance(int i){
        return loadbrushlist.get(i);
    }


}
