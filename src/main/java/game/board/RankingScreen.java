/*
 * Shows a four-row ranking for the "CH" and "END" modes: three stored top scores and the new
 * score, each counted in a StarIcon. recordResult reads the stored table, shows it, inserts the
 * new score into the array and saves it by table name. show parks the two buttons off-screen; act
 * waits until the bottom row finishes counting, then sortStars swaps out-of-order rows one pair
 * per pass with animations, calling itself again when each swap ends. When no pair is out of
 * order, it slides the buttons in and hands input to the stage.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.Random;

public class RankingScreen implements AppScreen {
    private BaseScreen stage;
    private MainGame game;
    private ImageActor retryButton;
    private ImageActor menuButton;
    private ImageActor rankButton;

    private AppGame resources;
    /**
     * Rows from top to bottom; sortStars swaps entries as it swaps rows, so array order keeps
     * matching the order on screen.
     */
    private StarIcon[] starIcons = new StarIcon[4];
    /**
     * False from show until the bottom row finishes; it keeps the per-frame sound going and lets
     * sortStars start only once per showing.
     */
    boolean starsDone;
    Random random = new Random();
    private GameScreen gameScreen;
    /**
     * Home positions; show parks the buttons away and sortStars slides them back here.
     */
    private int menuButtonX = 320;
    private int retryButtonX = 48;
    private int buttonY = 140;

    public RankingScreen(MainGame game, AppGame resources) {
        starsDone = false;
        this.resources = resources;
        this.game = game;
        this.stage = new BaseScreen(new FixedViewport(480, 800));
        buildUi();
    }

    private void buildUi() {
        ImageActor back = new ImageActor(resources.getRegion("sprite", "BackBlack"));
        back.setBounds(0, 0, 480, 800);
        stage.addActor(back);

        ImageActor imBack = new ImageActor(resources.getRegion("Screen", "leaderboard"));
        // Centers the board: x is (480 - width) / 2.
        imBack.setPosition((480 - imBack.getWidth()) / 2, 300);
        stage.addActor(imBack);

        rankButton = new ImageActor(resources.getRegion("Screen", "rank"));
        rankButton.setPosition(380, 605);
        // Up 30 units in 0.2 s, then back in 1 s with a bounce, forever, around the point read
        // here.
        rankButton.addAction(ActionFactory.forever(ActionFactory.sequence(
                ActionFactory.moveTo(rankButton.getX(), rankButton.getY() + 30, .2f),
                ActionFactory.moveTo(rankButton.getX(), rankButton.getY(), 1, Easing.bounce))));
        stage.addActor(rankButton);

        rankButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game.sound.play(4);
                MainGame.navigator.openMenu();
            }
        });
        retryButton = new ImageActor(new RegionDrawable(resources.getRegion("Screen", "retry1")));
        retryButton.setPosition(retryButtonX, buttonY);
        retryButton.setOrigin(retryButton.getWidth() / 2, retryButton.getHeight() / 2);
        retryButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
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

        stage.addActor(menuButton);
        stage.addActor(retryButton);

        for (int i = 0; i < 4; i++) {
            // Rows 0 and 3 use lfont1, rows 1 and 2 use lfont2.
            if (i != 0 && i != 3) {
                starIcons[i] = resources.getStarIcon("lfont2");
            } else {
                starIcons[i] = resources.getStarIcon("lfont1");
            }
            // Rows sit 90 units apart: y is 658, 568, 478 and 388 for rows 0 to 3.
            starIcons[i].setPosition(245, 658 - i * 90);
            starIcons[i].setAlignment(1);
            starIcons[i].setNumberText(0,true);
            stage.addActor(starIcons[i]);
            starIcons[i].refresh();
        }
    }

    @Override
    public void show() {
        starsDone = false;
        menuButton.clearActions();
        // 630 is right of the 480-wide view and -150 is left of it; old actions are cleared first
        // so a leftover slide cannot move the parked buttons.
        menuButton.setPosition(-150 + 780, buttonY);
        retryButton.clearActions();
        retryButton.setPosition(-150, buttonY);
        MainGame.navigator.playMusic();
    }

    @Override
    public void act(float delta) {
        stage.act(delta);
        if (!starsDone) {
            Game.sound.play(10, 0.5f);
        }
        // Waits on row 3, the one counting the new score; the sort starts only after it ends.
        if (!starsDone && starIcons[3].isFinished()) {
            starsDone = true;
            sortStars();
        }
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

    public void setGameScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public void recordResult(String gameType, Level level, int score, int timeLeft) {
        // Any mode other than CH or END leaves scores null and returns below, so the rows keep
        // whatever they showed before.
        int[] scores = null;
        if (gameType.equals("CH")) {
            scores = AppContext.getInstance().getScores("challenge");
        }
        if (gameType.equals("END")) {
            scores = AppContext.getInstance().getScores("endless");
        }

        // At least four entries are needed because slot 3 is written.
        if (scores == null || scores.length < 4) {
            return;
        }
        // Show the stored top three scores
        for (int i = 0; i < 3; i++) {
            // Negative stored values are set to 0 in the array itself, so the save below writes 0
            // for them.
            if (scores[i] < 0) {
                scores[i] = 0;
            }
            starIcons[i].setNumberText(scores[i], false);
        }
        // Row 3 is set to 0 and then to the new score with the flag true; this is the row act
        // waits on.
        starIcons[3].setNumberText(0, false);
        starIcons[3].setNumberText(score, true);
        // One upward pass places the score when the first three are in descending order. Example:
        // [50, 40, 30] and 45 give [50, 40, 45, 30], then [50, 45, 40, 30]; 50 is not smaller, so
        // it stops, and slot 3 keeps the pushed-out 30.
        scores[3] = score;
        for (int i = 3; i > 0; i--) {
            if (scores[i] > scores[i - 1]) {
                int tmp = scores[i];
                scores[i] = scores[i - 1];
                scores[i - 1] = tmp;
            }
        }
        // saveScores gets only the table name, after the array from getScores was changed in
        // place.
        if (gameType.equals("CH")) {
            AppContext.getInstance().saveScores("challenge");
        }
        if (gameType.equals("END")) {
            AppContext.getInstance().saveScores("endless");
        }
    }

    /**
     * Scans pairs from the bottom up and handles only the first pair whose lower row has a larger
     * getStars value than the row above; equal values never swap. Example: values [50, 40, 30, 45]
     * take three passes: swap rows 3 and 2, then rows 2 and 1, then a pass with no swap slides the
     * buttons in.
     */
    public void sortStars() {
        for (int i = 3; i >= 1; i--) {
            if (starIcons[i].getStars() <= starIcons[i - 1].getStars()) {
                continue;
            } else {
                // Swap the two entries and animate them into each other's place
                StarIcon tmp = starIcons[i];
                starIcons[i] = starIcons[i - 1];
                starIcons[i - 1] = tmp;

                // Targets are read now, before either move runs: the rising icon takes the upper
                // row's spot and plays sound 14 as its move starts.
                starIcons[i - 1].addAction(ActionFactory.sequence(
                        ActionFactory.delay(.3f),
                        ActionFactory.run(new Runnable() {
                            @Override
                            public void run() {
                                Game.sound.play(14);
                            }
                        }),
                        ActionFactory.moveTo(starIcons[i].getX(), starIcons[i].getY(), .2f)
                ));

                // The falling icon takes the spot the rising one held, and when its 0.5 s sequence
                // ends it calls sortStars for the next pass.
                starIcons[i].addAction(ActionFactory.sequence(
                        ActionFactory.delay(.3f),
                        ActionFactory.moveTo(starIcons[i - 1].getX(), starIcons[i - 1].getY(), .2f),
                        ActionFactory.run(new Runnable() {
                            @Override
                            public void run() {
                                sortStars();
                            }
                        })
                ));
                // Returning leaves the rest of the scan to that next call, so only one swap
                // animates at a time.
                return;
            }
        }
        // Reached only when no pair is out of order. After 0.2 s the menu button plays sound 11,
        // gives input to the stage and calls onScreenReady, and both buttons then take 0.8 s to
        // slide home.
        menuButton.addAction(ActionFactory.sequence(
                ActionFactory.delay(.2f),
                ActionFactory.run(new Runnable() {
                    @Override
                    public void run() {
                        Game.sound.play(11);
                        Gdx.input.setInputProcessor(stage);
                        MainGame.navigator.onScreenReady();
                    }
                }),
                ActionFactory.moveTo(menuButtonX, buttonY, .8f, Easing.swingOut)
        ));
        retryButton.addAction(ActionFactory.sequence(
                ActionFactory.delay(.2f),
                ActionFactory.moveTo(retryButtonX, buttonY, .8f, Easing.swingOut)
        ));
    }
}
