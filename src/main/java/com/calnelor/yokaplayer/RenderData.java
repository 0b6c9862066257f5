/*
 * Defaults describe the untouched picture: scale 1 and zero offset on both axes.
 */
package com.calnelor.yokaplayer;

/**
 * The picture's place on the surface (zoom and pan of screen adjust); the native player fills it
 * in getRenderData and applies it in setRenderData.
 */
public class RenderData {
    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
}
