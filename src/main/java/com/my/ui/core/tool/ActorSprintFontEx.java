package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import game.board.TextureAsset;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.board.TouchActor;

import java.util.ArrayList;

/**
 * One glyph texture per character of characters, each glyphWidth wide and glyphHeight high, cut
 * side by side from texture x 0.
 */
public class ActorSprintFontEx extends TouchActor {
	
	public enum FontShowType {
		LEFT,
	}
	

	/*
	 * 这个是左对齐：
	 */
	public int length = 10;
	private ArrayList<TextureAsset> sprites = new ArrayList<TextureAsset>();
	
	protected FontShowType showType = FontShowType.LEFT;
	protected boolean visible = true;
	protected TextureAsset[] charSprites;
	private int charWidth;
	private char[] chars;
	
	public ActorSprintFontEx(TextureRegion textureSource, int glyphWidth, int glyphHeight, String characters) {
		length = characters.length();
		charSprites = new TextureAsset[length];
		int textureX = 0;
		for (int cnt = 0; cnt < length; cnt++) {
			// Glyph cnt starts at texture x cnt*glyphWidth. For example, with glyphWidth = 16 the third
			// glyph starts at 32.
			charSprites[cnt] = new TextureAsset(textureSource, textureX , 0,glyphWidth, glyphHeight);
			textureX += glyphWidth;
		}
		
		charWidth =glyphWidth;
		chars = characters.toCharArray();
	}
	
	
	


	@Override
	public void draw(Batch scriptBatch, float parentAlpha) {
		// Only textures held in sprites are drawn, not charSprites.
		if (showType == FontShowType.LEFT) {
			for(int i=0;i<sprites.size();i++){
				sprites.get(i).draw(scriptBatch);
			}
		}
		
	}
	@Override
	public float getWidth() {
		return super.getWidth();
	}
	@Override
	public float getHeight() {
		return super.getHeight();
	}
	
	
}
