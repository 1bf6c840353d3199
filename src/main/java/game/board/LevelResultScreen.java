/*
 * Shows a finished level's result on a fixed 480 by 800 stage: a counting score, the stored high
 * score, a star medal and retry, menu and next buttons. recordResult fills the two fonts, saves
 * score and stars per mode and picks the medal; show parks the three buttons off-screen and resets
 * animationDone. Each act frame advances and draws the stage and then the fonts, and once the
 * score font reports finished it slides the buttons home a single time. The stage gets input only
 * when the next button's slide ends, and retry and next need setGameScreen called first.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.ui.core.tool.SpriteFont;

public class LevelResultScreen implements AppScreen {
    private BaseScreen stage;
    private MainGame game;
    private ImageActor retryButton;
    private ImageActor menuButton;
    private ImageActor nextButton;

    private ImageActor medalIcon;
    private SpriteFont highScoreFont;
    private SpriteFont scoreFont;
    /**
     * False from show until the score font finishes; while false, act plays sound 10 each frame,
     * and turning it true starts the button slides once per showing.
     */
    boolean animationDone;
    private GameScreen gameScreen;

    private AppGame resources;
    /**
     * Home positions of the three buttons; show moves them away and act slides them back to these
     * values.
     */
    private int retryButtonX = 48;
    private int menuButtonX = 186;
    private int nextButtonX = 320;
    private int buttonY = 160;

    /**
     * Every actor is built once here, so later showings reuse the same actors and only reposition
     * them in show.
     */
    public LevelResultScreen(MainGame game, AppGame resources) {
        animationDone = false;
        this.resources = resources;
        this.game = game;
        this.stage = new BaseScreen(new FixedViewport(480, 800));
        buildUi();
    }

    /**
     * Gives one star for each of 20%, 30% and 40% of the target, so the result is always 0 to 3.
     * Example: target 1000 and 350 points give 2 stars.
     */
    private int computeStars(float targetScore, float score) {
        int stars = 0;
        // Each threshold is tested on its own, so target 0 with score 0 passes all three tests (0
        // >= 0) and gives 3, while a negative score gets 0.
        if (score >= targetScore * 0.2f) stars++;
        if (score >= targetScore * 0.3f) stars++;
        if (score >= targetScore * 0.4f) stars++;
        return stars;
    }

    /**
     * Values outside 0 to 3 match no case and leave the current medal image unchanged.
     */
    private void showMedal(int stars) {
        switch (stars) {
            case 0:
                medalIcon.setDrawable(new RegionDrawable(resources.getRegion("Screen", "wuxin")));
                break;
            case 1:
                medalIcon.setDrawable(new RegionDrawable(resources.getRegion("Screen", "1xin")));
                break;
            case 2:
                medalIcon.setDrawable(new RegionDrawable(resources.getRegion("Screen", "2xin")));
                break;
            case 3:
                medalIcon.setDrawable(new RegionDrawable(resources.getRegion("Screen", "3xin")));
                break;
        }
    }

    private void buildUi() {
        scoreFont = resources.getSpriteFont("BigScore");
        scoreFont.setPosition(230, 510);
        scoreFont.setNumberText(111111, true);
        scoreFont.setShowType(SpriteFont.FontShowType.CENTER);

        ImageActor back = new ImageActor(resources.getRegion("sprite", "BackBlack"));
        // Added first so it is drawn under everything else, since scene2d draws actors in the
        // order they are added.
        back.setBounds(0, 0, 480, 800);
        stage.addActor(back);

        medalIcon = new ImageActor(resources.getRegion("Screen", "wuxin"));
        medalIcon.setPosition(70, 550);
        ImageActor imVictory = new ImageActor(resources.getRegion("Screen", "shengli"));
        imVictory.setPosition(118, 260);

        // 排行榜高分
        ImageActor highScoreText = new ImageActor(resources.getRegion("Screen", "highscore"));
        highScoreText.setPosition(103, 710);
        highScoreFont = resources.getSpriteFont("highfont");
        highScoreFont.setNumberText(1234567890, true);
        highScoreFont.setPosition(220, 715);
        highScoreFont.setShowType(SpriteFont.FontShowType.CENTER);
        ImageActor rankButton = new ImageActor(resources.getRegion("Screen", "rank"));
        rankButton.setPosition(345, 702);
        // This listener does not touch gameScreen, so it works even before setGameScreen.
        rankButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game.sound.play(4);
                MainGame.navigator.openMenu();
            }
        });

        retryButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "retry1")));
        retryButton.setPosition(retryButtonX, buttonY);
        // Origin at the center so any scale or rotation applied to the button pivots on its
        // middle.
        retryButton.setOrigin(retryButton.getWidth() / 2, retryButton.getHeight() / 2);
        retryButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // restartLevel runs before setScreen so the game screen is already reset when it
                // becomes current.
                gameScreen.restartLevel();
                game.setScreen(gameScreen);
            }
        });
        menuButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "smenu1")));
        menuButton.setPosition(menuButtonX, buttonY);
        menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
        menuButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.goToMenu();
            }
        });
        nextButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "next1")));
        nextButton.setPosition(nextButtonX, buttonY);
        nextButton.setOrigin(nextButton.getWidth() / 2, nextButton.getHeight() / 2);
        nextButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same order as retry: the level is advanced first, then the game screen is shown.
                gameScreen.nextLevel();
                game.setScreen(gameScreen);
            }
        });

        // Add order sets draw order, so the rank button ends up on top; the fonts are not actors
        // and are drawn after the stage in act.
        stage.addActor(medalIcon);
        stage.addActor(menuButton);
        stage.addActor(nextButton);
        stage.addActor(retryButton);
        stage.addActor(imVictory);
        stage.addActor(highScoreText);
        stage.addActor(rankButton);

        // Bobs forever: up 30 units in 0.2 s, then back in 1 s with a bounce; both targets are
        // read now, from the position 345, 702.
        rankButton.addAction(ActionFactory.forever(ActionFactory.sequence(
                ActionFactory.moveTo(rankButton.getX(), rankButton.getY() + 30, .2f),
                ActionFactory.moveTo(rankButton.getX(), rankButton.getY(), 1, Easing.bounce))));
    }

    @Override
    public void show() {
        animationDone = false;
        // Clearing first stops an unfinished slide from the last showing from moving the button
        // after it is parked.
        nextButton.clearActions();
        // -150 + 780 is 630, past the right edge of the 480-wide view; retry waits left of it at
        // -150 and menu below it at y -60.
        nextButton.setPosition(-150 + 780, buttonY);
        retryButton.clearActions();
        retryButton.setPosition(-150, buttonY);
        menuButton.clearActions();
        menuButton.setPosition(menuButtonX, -60);
        MainGame.navigator.playMusic();
    }

    @Override
    public void act(float delta) {
        stage.act(delta);
        scoreFont.refreshText();
        highScoreFont.refreshText();
        if (!animationDone) {
            // Plays sound 10 at half volume on every frame until the score font finishes.
            Game.sound.play(10, 0.5f);
        }
        // animationDone turns true here, so later frames skip both this block and the sound above.
        if (!animationDone && scoreFont.isFinished()) {
            animationDone = true;
            // All three buttons wait 0.2 s and then take 0.8 s, arriving about 1.0 s after the
            // count ends.
            retryButton.addAction(ActionFactory.sequence(
                    ActionFactory.delay(.2f),
                    ActionFactory.moveTo(retryButtonX, buttonY, .8f, Easing.swingOut)
            ));
            menuButton.addAction(ActionFactory.sequence(
                    ActionFactory.delay(.2f),
                    ActionFactory.run(new Runnable() {
                        @Override
                        public void run() {
                            Game.sound.play(11);
                        }
                    }),
                    ActionFactory.moveTo(menuButtonX, buttonY, .8f, Easing.swingOut)
            ));
            nextButton.addAction(ActionFactory.sequence(
                    ActionFactory.delay(.2f),
                    ActionFactory.moveTo(nextButtonX, buttonY, .8f, Easing.swingOut),
                    ActionFactory.run(new Runnable() {
                        @Override
                        public void run() {
                            // The input processor is set to this stage only here, after the next
                            // button's slide ends.
                            Gdx.input.setInputProcessor(stage);
                            MainGame.navigator.setGaming(true);
                        }
                    })
            ));
        }
        // The fonts use a second begin/end on the stage's batch after stage.draw, so they appear
        // above every actor.
        stage.draw();
        stage.getBatch().begin();
        scoreFont.draw(stage.getBatch());
        highScoreFont.draw(stage.getBatch());
        stage.getBatch().end();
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
     * Must be called before retry or next is tapped, since both listeners call methods on
     * gameScreen.
     */
    public void setGameScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    /**
     * "XX" saves to the arcade tables and "JD" to the classic tables. Levels are numbered from 1
     * and stored at index - 1. Both modes rate stars on timeLeft, not on score.
     */
    public void recordResult(String gameType, Level level, int score, int timeLeft) {
        // Set to 0 first and then to score with the flag true; act waits for this font's
        // isFinished before bringing the buttons in.
        scoreFont.setNumberText(0, false);
        scoreFont.setNumberText(score, true);
        // Re-enabled on every call because an earlier result may have disabled it.
        nextButton.setEnabled(true);
        int stars;
        if (gameType.equals("XX")) {
            // Level indexes start at 1, so level 1 saves into slot 0.
            AppContext.getInstance().saveScore("arcade", level.getIndex() - 1, score);
            // Example: base points 60 and 15 left pass the 12 threshold but not 18, giving 1 star.
            stars = computeStars(level.getBasePoints(), timeLeft);
            AppContext.getInstance().saveScore("arcade_star", level.getIndex() - 1, stars);
            // Index 30 here and 45 in the other mode disable next; any other index leaves it
            // enabled.
            if (level.getIndex() == 30) {
                nextButton.setEnabled(false);
            }
            highScoreFont.setNumberText(AppContext.getInstance().getScore("arcade"), false);
        } else if (gameType.equals("JD")) {
            AppContext.getInstance().saveScore("classic", level.getIndex() - 1, score);
            stars = computeStars(level.getBasePoints(), timeLeft);
            AppContext.getInstance().saveScore("classic_star", level.getIndex() - 1, stars);
            if (level.getIndex() == 45) {
                nextButton.setEnabled(false);
            }
            highScoreFont.setNumberText(AppContext.getInstance().getScore("classic"), false);
        } else {
            // Any other mode saves nothing, leaves the high score font as it was and rates stars
            // on score through the level.
            stars = level.starsFor(score);
        }
        showMedal(stars);
    }
}
