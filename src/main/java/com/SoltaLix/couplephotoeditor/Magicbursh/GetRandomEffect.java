/*
 * Captures one random brush stamp at a point: a colour, a tile index below the brush's row ×
 * column count, an angle from 0 to 44, and a 0/1 flip flag, all for BrushEffectLoad.oncanvas to
 * use.
 */
package com.SoltaLix.couplephotoeditor.Magicbursh;

import java.util.Random;

public class GetRandomEffect {


    public int angle;
    public int color;
    public int flip;
    public int frameIndex;
    public float x;
    public float y;

    public GetRandomEffect(float x, float y, BrushEffectLoad brush) {
        this.x = x;
        this.y = y;
        this.color = GetColorList.GetRandomColorList();
        Random random = new Random();
        this.frameIndex = random.nextInt(brush.GetRow() * brush.GetColumn());
        this.angle = random.nextInt(45);
        this.flip = random.nextInt(2);
    }
}
