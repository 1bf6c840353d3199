/*
 * Base for asset groups: subclasses queue files with the inherited store and implement load to
 * fill their own tables from it.
 */
package game.board;

public abstract class Resource extends AssetStore
{

	/**加载对象*/
	public abstract void load();
}
