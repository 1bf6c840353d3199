/*
 * Holds a rectangular area within a texture file: the file name plus the x, y, width and height
 * that AppGame reads from Texture and TextureEx index lines and later cuts into a sprite.
 */
package game.board;

public class RegionInfo {
	/**图像起点*/
	private int x;
	/**图像起点*/
	private int y;
	private int width;
	private int height;
	private String name;
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
