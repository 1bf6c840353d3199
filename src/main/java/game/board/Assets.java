/*
 * Shares one Textures and one Sounds object as implicit static constants.
 */
package game.board;

public interface Assets {
    Textures textures = new Textures();
    Sounds sounds = new Sounds();
}
