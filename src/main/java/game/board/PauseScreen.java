/*
 * Shows a pause menu on its own fixed 480 by 800 stage with continue, replay and menu buttons.
 * show gives input to the stage, clears the navigator's gaming flag and plays music; act only
 * advances and draws the stage. Continue and replay act on the GameScreen passed to setGameScreen,
 * which must be set before either is tapped.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class PauseScreen implements AppScreen {
    private BaseScreen stage;
    private MainGame game;

    private AppGame resources;
    private GameScreen gameScreen;

    public PauseScreen(MainGame game, AppGame resources) {
        this.resources = resources;
        this.game = game;
        this.stage = new BaseScreen(new FixedViewport(480, 800));
        buildUi();
    }

    private void buildUi() {
        ImageActor back = new ImageActor(resources.getRegion("sprite", "BackBlack"));
        back.setBounds(0, 0, 480, 800);
        // Full-view background added first, so it is drawn beneath the buttons.
        stage.addActor(back);

        ImageActor imPause = new ImageActor(resources.getRegion("Screen", "pause"));
        imPause.setPosition(100, 550);

        ImageActor continueButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "continue1")));
        continueButton.setPosition(160, 435);
        continueButton.setOrigin(continueButton.getWidth() / 2, continueButton.getHeight() / 2);
        continueButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Continue returns to the same game screen without restarting it, clearing its
                // gaming flag before it becomes current; the click sound plays after the switch.
                gameScreen.setGaming(false);
                game.setScreen(gameScreen);
                Game.sound.play(4);
            }
        });
        ImageActor replayButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "replay1")));
        replayButton.setPosition(160, 335);
        replayButton.setOrigin(replayButton.getWidth() / 2, replayButton.getHeight() / 2);
        replayButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The level is reset first, so the game screen is already restarted when shown.
                gameScreen.restartLevel();
                game.setScreen(gameScreen);
                Game.sound.play(4);
            }
        });
        ImageActor menuButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "menu1")));
        menuButton.setPosition(160, 235);
        menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
        menuButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.goToMenu();
                Game.sound.play(4);
            }
        });

        // Add order sets draw order, so the pause image is drawn above the buttons.
        stage.addActor(continueButton);
        stage.addActor(menuButton);
        stage.addActor(replayButton);
        stage.addActor(imPause);
    }

    @Override
    public void show() {
        // Unlike the result screens, input goes to this stage at once, with no entry animation to
        // wait for.
        Gdx.input.setInputProcessor(stage);
        MainGame.navigator.setGaming(false);
        MainGame.navigator.playMusic();
    }

    @Override
    public void act(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Needed before continue or replay is tapped, since both dereference gameScreen.
     */
    public void setGameScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }
}
