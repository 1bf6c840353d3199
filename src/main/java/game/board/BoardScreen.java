/*
 * Runs the tile-linking board. loadLevel builds one Tile actor for each non-empty interior cell of
 * the level grid, and touches turn into tile selections. When two tiles are selected, tryMatch
 * asks HudLogic for a connecting path; on success clearPair zeroes both cells, the match is
 * scored, and refillBoard reshuffles until some pair can be linked again. The grid, chain,
 * selectedTile and matchCount are shared across these paths. setHud and loadLevel must run before
 * play, and input stays off until 1.1 seconds after each loadLevel.
 */
package game.board;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Random;

public class BoardScreen extends BaseScreen {

    /**
     * Region names come in pairs. Even index (value - 1) * 2 is the face of a tile with that
     * value, and the odd index after it is the matching highlight. For example, value 3 uses "b1"
     * for its face and "b2" for its highlight. The 44 entries cover values 1 to 22.
     */
    static final String[] tileRegions = new String[]{"a1", "a2", "b1", "b2", "c1", "c2", "d1", "d2", "e1", "e2",
                                             "f1", "f2", "g1", "g2", "h1", "h2", "i1", "i2", "j1", "j2",
                                             "k1", "k2", "l1", "l2", "m1", "m2", "n1", "n2", "o1", "o2",
                                             "p1", "p2", "q1", "q2", "r1", "r2", "s1", "s2", "t1", "t2",
                                             "u1", "u2", "v1", "v2"};
    private ImageActor pauseButton;
    private LayoutTable warnGroup;
    private HudListener hud;
    private Level level;
    ShakeSprite timeBar;
    private CountSprite findButton;
    private ImageActor warnTop;
    ShakeSprite comboLabel;
    private CountSprite refreshButton;
    private ImageActor warnBottom;
    private CountSprite bombButton;
    private ImageActor warnLeft;
    private ImageActor warnRight;
    /**
     * Reused buffer for the grid coordinates of the last path or bomb group. It is cleared before
     * each HudLogic call fills it, and showChainLines reads it afterwards.
     */
    private ArrayList<GridCoord> chain = new ArrayList<GridCoord>();
    /**
     * Holds the 22 highlight overlays, one per tile value, built hidden in buildLayout and resized
     * to the cell size in loadLevel. Tile.highlight receives the whole list.
     */
    private ArrayList<ImageActor> highlights = new ArrayList<ImageActor>();
    private float buttonY = 88;
    /**
     * Starts at -1, so the first successful match raises it to 0 before it goes to ScoreKeeper.
     * resetMatchCount restores -1.
     */
    private int matchCount = -1;
    Random random = new Random();
    /**
     * Stays false from the start of loadLevel until the delayed action queued there runs. Touches,
     * the three counted buttons, tryMatch and cancelBombMode all do nothing while it is false.
     */
    private boolean inputEnabled = false;
    /**
     * refillBoard passes this and secondCell to HudLogic.findAnyPath and then reads them, so they
     * hold the hinted pair. tryMatch overwrites both with its own pair.
     */
    public GridCoord firstCell = new GridCoord();
    public GridCoord secondCell = new GridCoord();
    Vector3 touchPoint = new Vector3();

    /**
     * The single tile waiting for a partner. It is null when nothing is selected, and set back to
     * null after a match or by the buttons that reset selection.
     */
    Tile selectedTile = null;
    ArrayList<GridCoord> hints = new ArrayList<GridCoord>();
    private HitFeedback effects;
	private AppGame game;
    Board tiles;

    public BoardScreen(AppGame game) {
        // The fixed 480 by 800 world is the coordinate space for every hard-coded position below,
        // such as the pause button at (400, 723) and the warning strips at the edges.
        super(new FixedViewport(480, 800));
        effects = new HitFeedback(game);
        this.game = game;
        tiles = new Board();
        buildLayout();
    }

    private Tile createTile(int value, final int row, int col) {
       Tile tile;
       // A negative value gives a tile of value 0 with no face and no listener. loadLevel hides
       // such tiles and zeroes their cell.
       if (value < 0) {
          tile = new Tile(0, row, col);
       } else {
          tile = new Tile(value, row, col);
          // Value 0 gets no drawable. Positive values draw the even region from tileRegions.
          if (value > 0) {
              tile.setDrawable(new RegionDrawable(game.getTexture("Game", tileRegions[(value - 1) * 2])));
          }
          tile.addListener(new TapListener() {
               @Override
               public void onTouchUp(InputEvent event, float x, float y, int pointer) {
                  super.onTouchUp(event, x, y, pointer);
               }

               @Override
               public void onActorTap(InputEvent event, float x, float y, int pointer, Actor actor) {
                  super.onActorTap(event, x, y, pointer, actor);
               }

               @Override
               public boolean onTouchDown(InputEvent event, float x, float y) {
                  return super.onTouchDown(event, x, y);
               }

               @Override
               public boolean onTouchDownPointer(InputEvent event, float x, float y, int pointer, int button) {
                  return super.onTouchDownPointer(event, x, y, pointer, button);
               }

               @Override
               public boolean onActorTouch(Actor actor, float x, float y) {
                  return super.onActorTouch(actor, x, y);
               }

          });
       }
       return tile;
    }

    private void buildLayout() {
        pauseButton = new ImageActor(game.getTexture("Game", "pause"));
        pauseButton.setDrawable(new RegionDrawable(game.getTexture("Game", "pause")));
        pauseButton.setPosition(400, 723);
        pauseButton.setSize(60, 60);
        pauseButton.setOrigin(30, 30);
        pauseButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Pause is not gated by inputEnabled and calls hud directly, so setHud must have
                // run first.
                hud.onPause();
                cancelBombMode();
                Game.sound.play(4);
                super.clicked(event, x, y);
            }
        });

        findButton = new CountSprite(game.getTexture("Game", "find"), game.getFont("DjScore"), 11);
        findButton.setDrawable(new RegionDrawable(game.getTexture("Game", "find")));
        findButton.setPosition(220, buttonY);
        findButton.setOrigin(findButton.getWidth() / 2, findButton.getHeight() / 2);
        findButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each counted button acts only while input is enabled and its CountSprite still
                // has uses left. The use is spent only after the action is done.
                if ( inputEnabled ) {
                    if ( findButton.hasCount() ) {
                        if ( selectedTile != null ) {
                            selectedTile.deselect();
                        }
                        // Passing false makes refillBoard feed the hinted pair into tryMatch, so
                        // the find button plays one valid match for the player.
                        refillBoard(false);
                        cancelBombMode();
                        findButton.decrement();
                    }
                }
            }
        });


        bombButton = new CountSprite(game.getTexture("Game", "bomb"),game.getFont("DjScore"), 11);
        bombButton.setPosition(310, buttonY);
        bombButton.setSize(66, 66);
        bombButton.setOrigin(bombButton.getWidth() / 2, bombButton.getHeight() / 2);
        bombButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if ( inputEnabled ) {
                    if ( bombButton.hasCount() ) {
                        if ( selectedTile != null ) {
                            selectedTile.deselect();
                            selectedTile = null;
                        }
                        // The bomb button only toggles bomb mode and loops sound 8 while active.
                        // The bomb is spent in onTileTouched when a tile is actually chosen.
                        if ( bombButton.isActive() ) {
                            bombButton.deactivate();
                            Game.sound.stop(8);
                        } else {
                            Game.sound.start(8);
                            bombButton.activate();
                        }
                    }
                }
            }
        });

        refreshButton = new CountSprite(game.getTexture("Game", "refresh"), game.getFont("DjScore"), 1);
        refreshButton.setPosition(400, buttonY);
        refreshButton.setOrigin(refreshButton.getWidth() / 2, refreshButton.getHeight() / 2);
        refreshButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if ( inputEnabled ) {
                    if ( refreshButton.hasCount() ) {
                        if ( selectedTile != null ) {
                            selectedTile.deselect();
                            selectedTile = null;
                        }
                        // Shuffles the pieces and grid, then applyMove settles them against the
                        // level.
                        HudLogic.shufflePieces(tiles, level.getGrid());
                        HudLogic.applyMove(tiles, level);
                        Game.sound.play(5);
                        cancelBombMode();
                        refreshButton.decrement();
                    }
                }
            }
        });



        timeBar = new ShakeSprite(game.getTexture("Game", "time"));
        timeBar.setPosition(75, 655);
        timeBar.centerOrigin();

        comboLabel = new ShakeSprite(game.getTexture("Game", "combo"));
        comboLabel.setPosition(10, 110);
        comboLabel.centerOrigin();

       ShakeSprite decor = new ShakeSprite(game.getTexture("Game", "haitun"));
       decor.setPosition(200, 680);


       addActor(findButton);
       addActor(bombButton);
       addActor(refreshButton);
       addActor(pauseButton);
       addActor(timeBar);
       addActor(comboLabel);
       addActor(decor);

       // Builds 22 overlays, one per tile value. Overlay i uses odd region (i - 1) * 2 + 1, so i =
       // 1 takes "a2".
       for(int i=1;i<=22;i++){
         ImageActor highlight = new ImageActor(new RegionDrawable(game.getTexture("Game", tileRegions[(i - 1) * 2 + 1])));
         highlights.add(highlight);
         highlight.setVisible(false);
         addActor(highlight);
       }

       warnTop = new ImageActor(new RegionDrawable(game.getTexture("Game", "warn1")));
       warnTop.setBounds(0, 768, 480, 32);

       warnBottom = new ImageActor(new RegionDrawable(game.getTexture("Game", "warn3")));
       warnBottom.setBounds(0, 0, 480, 32);

       warnLeft = new ImageActor(new RegionDrawable(game.getTexture("Game", "warn4")));
       warnLeft.setBounds(0, 0, 32, 800);

       warnRight = new ImageActor(new RegionDrawable(game.getTexture("Game", "warn2")));
       warnRight.setBounds(448, 0, 32, 800);

       warnGroup = new LayoutTable();
       // The strips keep the bounds set above: the group lays out no cells.
       warnGroup.setLayoutEnabled(false);
       warnGroup.add(warnTop);
       warnGroup.add(warnBottom);
       warnGroup.add(warnLeft);
       warnGroup.add(warnRight);

       warnGroup.setVisible(false);
       // The flashing strips cover the board edges, so they are made untouchable to keep taps
       // passing through to the tiles.
       warnGroup.setTouchable(Touchable.disabled);

       // Tiles are added after the highlights and before the warning group. The strips therefore
       // draw above the tiles, and the highlights below them.
       addActor(tiles);

       addActor(warnGroup);
    }

    private void showChainLines() {
        // A path needs at least two points to form a segment.
        if ( chain.size() < 2 ) {
            return;
        }
        // Draw one line for each straight segment of the path
        GridCoord gridA = chain.get(0);
        GridCoord gridB = null;
        int i = 1;
        while ( i < chain.size() ) {
            GridCoord gridC = chain.get(i);
            // A point that shares neither row nor column with the current segment start means the
            // path turned. The segment from that start to the previous point is drawn, and that
            // previous point becomes the new start.
            if ( (gridA.x != gridC.x) && (gridA.y != gridC.y) ) {
                effects.showConnection(gridA, gridB);
                gridC = gridB;
            } else {
                gridB = gridA;
            }
            i++;
            gridA = gridB;
            gridB = gridC;
        }
        // Draws the final stretch from the last corner to the path's end, unless that corner
        // already is the end.
        GridCoord last = chain.get(chain.size() - 1);
        if ( !gridA.equals(last) ) {
            effects.showConnection(gridA, last);
        }
    }


    public int getMatchCount() {
        return matchCount;
    }

    public Tile findTile(int row, int col) {
        Tile tile = null;
        // Linear scan over the board's children. If no child matches, the loop finishes on the
        // last child examined, and that one is returned. The result is null only when the board
        // has no children.
        for ( int i = 0; i < tiles.getChildren().size; i++ ) {
            tile = (Tile)tiles.getChildren().get(i);
            if ( (tile.row == row) && (tile.col == col) ) {
                break;
            }
        }
        return tile;
    }

    // Player selected a tile
    public void onTileTouched(Actor actor, boolean touch) {
        Tile tile = (Tile)actor;
        // Ignores empty cells (value 0 or below) and tiles still animating. Touching the already
        // selected tile again does nothing.
        if ( (tile.getValue() > 0) && !tile.isAnimating() ) {
            if ( selectedTile == null || !selectedTile.equals(tile) ){
               if ( bombButton.isActive() ) {
                    // In bomb mode the touched tile triggers clearSameValue instead of a
                    // selection, and the bomb is spent after the board is refilled and settled.
                    clearSameValue(tile);
                    bombButton.deactivate();
                    if ( selectedTile != null ) {
                        selectedTile.deselect();
                        selectedTile.setSelected(false);
                    }
                    refillBoard(true);
                    HudLogic.applyMove(tiles, level);
                    Game.sound.stop(8);
                    bombButton.decrement();
                } else {
                    if ( !tile.equals(selectedTile) ) {
                        Game.sound.play(7);
                        if (selectedTile != null) {
                            selectedTile.deselect();
                            selectedTile.setSelected(false);
                            // The second tile always goes to tryMatch. On failure, tryMatch makes
                            // it the new selection.
                            tryMatch(selectedTile, tile);
                        } else {
                            tile.highlight(highlights);
                            selectedTile = tile;
                        }
                    }
                }
            }
        }
    }

    // Special bomb operation
    public void clearSameValue(Tile tile) {
        if ( tile != null ) {
            chain.clear();
            int[][] grid = level.getGrid();
            // Fills chain with the coordinates HudLogic groups with the touched cell. A group of
            // one is ignored, and the bomb is still spent by the caller.
            HudLogic.collectSameValue(grid, chain, tile.row, tile.col);
            if ( chain.size() > 1 ) {
                Game.sound.play(0);
                int count = 0;
                for ( int i = 0; i < chain.size(); i++ ) {
                    GridCoord coord = chain.get(i);
                    // Chain coordinates store row in x and column in y, matching findTile(row,
                    // col).
                    Tile other = findTile(coord.x, coord.y);
                    other.setState(0);
                    // Each cleared tile spins two full turns while shrinking to nothing over one
                    // second, and its grid cell is zeroed at once so later path searches see it as
                    // empty.
                    other.addAction(ActorActions.parallel(
                            ActorActions.rotateBy(720, 1.0f),
                            ActorActions.scaleTo(0, 0, 1.0f)
                    ));
                    grid[other.row][other.col] = 0;
                    count++;
                }

                hud.onChain(count);
                // Integer division gives one point per two cleared tiles. For example, 7 tiles
                // give 3 points, scored at the screen centre (240, 400).
                int points = count / 2;
                int score = ScoreKeeper.getInstance().addScore(points, matchCount);
                effects.showTime(score, 480 / 2, 800 / 2);

                refillBoard(true);

            }
        }
    }

    // Try connecting two tiles
    public void tryMatch(Tile tileA, Tile tileB) {
        if ( inputEnabled && tileA != null && tileB != null ) {
            chain.clear();
            // On success chain holds the path between the two cells, so a size above 1 means the
            // tiles can be linked.
            HudLogic.findPath(level.getGrid(), chain, tileA.row, tileA.col, tileB.row, tileB.col, true);
            firstCell.x = tileA.row;
            firstCell.y = tileA.col;
            secondCell.x = tileB.row;
            secondCell.y = tileB.col;

            if (chain.size() > 1) {
                // Special values reward the player through tileA: 21 adds a bomb, 19 a find, 22 a
                // refresh, and 20 reports onSpecial(8). In each case tileA is sent flying to that
                // button or to the time bar.
                if ( tileA.getValue() == 21 ) {
                    bombButton.increment();
                    tileA.moveTo(bombButton.getX(), bombButton.getY());
                } else if ( tileA.getValue() == 20 ) {
                    hud.onSpecial(8);
                    tileA.moveTo(timeBar.getX() + 10, timeBar.getY());
                } else if ( tileA.getValue() == 19 ) {
                    findButton.increment();
                    tileA.moveTo(findButton.getX(), findButton.getY());
                }else if ( tileA.getValue() == 22 ) {
                    refreshButton.increment();
                    tileA.moveTo(refreshButton.getX(), refreshButton.getY());
                }

                if ( level.isTimed() ) {
                    hud.onSpecial(1);
                }
                // Clearing must zero both grid cells before applyMove and refillBoard, so the
                // board settles and the next hint is searched without this pair.
                clearPair(tileA, tileB);
                matchCount++;
                selectedTile = null;
                // Each pair scores 1 point plus whatever ScoreKeeper derives from the current
                // match count.
                int score = ScoreKeeper.getInstance().addScore(1, matchCount);
                effects.showTime(score, tileA.getX(), tileA.getY());

                hud.onChain(2);

                HudLogic.applyMove(tiles, level);
                // True means only shuffle until some pair exists; no further pair is played, so
                // this call does not lead back into tryMatch.
                refillBoard(true);
                // HudLogic.moved is read after applyMove and refillBoard. When it is set, the
                // shuffle sound 5 is added to the match sound.
                if ( HudLogic.moved ) {
                    Game.sound.play(3);
                    Game.sound.play(5);
                } else {
                   Game.sound.play(3);
                }

                showChainLines();

                effects.showRating(this, matchCount, tileA.getX(), tileA.getY());
              
            } else {
                // A failed link drops the old selection (the caller already deselected it) and
                // selects the new tile instead.
                selectedTile = tileB;
                selectedTile.highlight(highlights);

            }
        }
    }


    public void setHud(HudListener hud) {
        this.hud = hud;
    }

    // Setup current level
    public void loadLevel(final Level level, boolean restart) {
        // Input stays blocked while the board is rebuilt, until the 1.1 second delay queued below
        // runs.
        inputEnabled = false;
        this.level = level;
        findButton.reset();
        bombButton.reset();
        refreshButton.reset();

        findButton.setCount(level.getFindCount());
        bombButton.setCount(level.getBombCount());
        refreshButton.setCount(level.getRefreshCount());

        resetWarnings();
        if (restart) {
            level.restart();
        }

        // Must run before any getCellRect call, since cell rectangles depend on the scale it
        // computes from the grid size.
        GridLayout.computeScale(level.getGrid().length, level.getGrid()[0].length);

        int[][] grid = level.getGrid();
        timeBar.reset();

        tiles.clear();
        // Only interior cells from 1 to length - 2 get tiles. The outer ring of the grid never
        // holds a tile, and zero cells are skipped.
        for ( int i = 1; i < grid.length - 1; i++ ) {
            for ( int j = 1; j < grid[0].length - 1; j++ ) {
                if ( grid[i][j] == 0 ) continue;
                Tile tile = createTile(grid[i][j], i, j);
                // A -1 cell becomes an invisible placeholder tile, and its grid cell turns into 0
                // so later logic treats it as empty.
                if ( grid[i][j] == -1 ) {
                    tile.setVisible(false);
                    grid[i][j] = 0;
                }
                Rectangle rect = GridLayout.getCellRect(i, j);
                tile.setOrigin(rect.getWidth() / 2, rect.getHeight() / 2);
                tile.setSize(rect.getWidth(), rect.getHeight());
                tile.setPosition(rect.getX(), rect.getY());
                tile.setX(rect.getX());
                tile.setY(rect.getY());
                tile.setGridPosition(i, j);
                tiles.add(tile);
            }
        }
        tiles.addAction(ActorActions.sequence(
                ActorActions.delay(1.1f),
                ActorActions.run(new Runnable() {
                    @Override
                    public void run() {
                        inputEnabled = true;
                    }
                })
        ));

        // All highlights take the size of cell (1,1), which assumes every cell shares that size
        // after computeScale.
        Rectangle rect = GridLayout.getCellRect(1, 1);
        for ( int i = 0; i < highlights.size(); i++ ) {
            ImageActor highlight = highlights.get(i);
            highlight.setVisible(false);
            highlight.setSize(rect.getWidth(), rect.getHeight());
            highlight.setOrigin(rect.getWidth() / 2, rect.getHeight() / 2);
            highlight.clearActions();
        }
    }

    // Shuffle until a move exists or the level is finished; unless shuffleOnly, play the found pair
    public void refillBoard(boolean shuffleOnly) {
        hints.clear();
        HudLogic.findAnyPath(level.getGrid(), hints, firstCell, secondCell);
        // Reshuffles and resettles the board until HudLogic finds at least one linkable pair. The
        // loop also stops once the level reports it is finished, so an empty board does not keep
        // looping.
        while ( hints.isEmpty() && !level.isFinished() ) {
            Game.sound.play(5);
            HudLogic.shufflePieces(tiles, level.getGrid());
            HudLogic.applyMove(tiles, level);
            HudLogic.findAnyPath(level.getGrid(), hints, firstCell, secondCell);
        }
        if ( shuffleOnly ) return;
        if ( !hints.isEmpty() ) {
            // The hinted cells come from firstCell and secondCell as filled by the last
            // findAnyPath call.
            Tile tileA = findTile(firstCell.x, firstCell.y);
            Tile tileB = findTile(secondCell.x, secondCell.y);
            tryMatch(tileA, tileB);

        }
    }

    // Player is dragging the mouse/finger over tiles
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPoint.y = screenY;
        touchPoint.x = screenX;
        // Converts screen pixels into the 480 by 800 world before hit-testing against the board.
        getCamera().unproject(touchPoint);
        // The hit test ignores touchability, so the isTouchable check below decides which hits
        // count. Dragging over tiles selects each one in turn, which lets a drag link two tiles.
        Actor tile = tiles.actorAt(touchPoint.x, touchPoint.y, false);
        if ( inputEnabled && tile != null ) {
            if ( tile.isTouchable() ) {
                onTileTouched(tile, true);
            }
        }
        // The event is always passed on, whether or not a tile was hit.
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchPoint.x = screenX;
        touchPoint.y = screenY;
        getCamera().unproject(touchPoint);
        Actor tile = tiles.actorAt(touchPoint.x, touchPoint.y, false);
        if ( inputEnabled && tile != null ) {
            if ( tile.isTouchable() ) {
                onTileTouched(tile, true);
            }
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    public int refreshCombo() {
        comboLabel.pulse();
        return matchCount;
    }

    public void clearPair(Tile tileA, Tile tileB) {
        tileA.deselect();
        tileB.deselect();

        // A persistent tileA stays visible, for example while tryMatch flies a special tile to its
        // button. tileB is always hidden.
        if ( !tileA.isPersistent() ) {
            tileA.setVisible(false);
        }
        tileA.setState(0);
        tileB.setState(0);
        tileB.setVisible(false);
        int[][] grid = level.getGrid();
        grid[tileA.row][tileA.col] = 0;
        grid[tileB.row][tileB.col] = 0;
    }

    // Player stopped the drawing/touch down event
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {


        return super.touchUp(screenX, screenY, pointer, button);
    }


    public int getFindCount() {
        return findButton.getCount();
    }

    public int getBombCount() {
        return bombButton.getCount();
    }

    public int getRefreshCount() {
        return refreshButton.getCount();
    }

    public void cancelBombMode() {
        // Does nothing while input is disabled, so bomb mode and its looping sound survive until
        // input returns.
        if ( inputEnabled && bombButton.isActive() ) {
            bombButton.deactivate();
            Game.sound.stop(8);
        }
    }

    public void showTimeWarning() {
        timeBar.shake();
        warnGroup.setVisible(true);
        // A repeat count of -1 flashes the strips forever, 0.4 seconds per fade cycle, until
        // resetWarnings clears the actions.
        warnGroup.addAction(ActorActions.repeat(-1, ActorActions.sequence(
                ActorActions.fadeOut(0.2f),
                ActorActions.fadeIn(0.2f)
        )));
    }

    public void resetMatchCount() {
        matchCount = -1;
    }

    public void cancelSelection() {
        cancelBombMode();
    }

    public void resetWarnings() {
        timeBar.reset();
        // Clearing the actions stops the endless flash that showTimeWarning started. Hiding alone
        // would leave it queued.
        warnGroup.clearActions();
        warnGroup.setVisible(false);
    }

    public void shuffleBoard() {
        // Same steps as the refresh button but without spending a refresh use.
        if ( inputEnabled ) {
            if ( selectedTile != null ) {
                selectedTile.deselect();
                selectedTile = null;
            }
            HudLogic.shufflePieces(tiles, level.getGrid());
            HudLogic.applyMove(tiles, level);
            Game.sound.play(5);
            cancelBombMode();
        }
    }

}
