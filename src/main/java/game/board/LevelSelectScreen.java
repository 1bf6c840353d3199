package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.ArrayList;

import game.board.bl;
import game.board.eb;
import game.board.ec;
import game.board.ep;
import game.board.er;
import game.board.ew;
import game.board.fk;
import game.board.hb;
import game.board.q;
import game.board.w;

/**
 * Screen of level pages. Each page holds 15 badges, there are columnCount pages, and each page has
 * a marker dot.
 */
public class LevelSelectScreen implements w {

	private eb stage;
	er backScreen;

	private GameContext game;
	private Game controller;
	private ScrollGroup levelGrid;
	er currentDot;

	/**
	 * modeName is passed to startLevel, while scoreKey selects the saved scores. setMode must be
	 * called before a() so both match.
	 */
	private String modeName = "", scoreKey = "";
	private ArrayList<RankBadge> levelButtons = new ArrayList<RankBadge>();
	// 页数
	int columnCount = 1;
	ArrayList<ep> pageItems = new ArrayList<ep>();
	ArrayList<er> dots = new ArrayList<er>();
	private AppGame assets;

	/**
	 * 关卡表格选择
	 * @param game
	 * @param assets
	 * @param controller
	 * @param columnCount
	 */
	public LevelSelectScreen(GameContext game, AppGame assets, Game controller, int columnCount) {
		this.game = game;
		this.controller = controller;
		this.columnCount = columnCount;
		// buildUi works from the parameter because the assets field is assigned only after it
		// returns.
		buildUi(assets);
		this.assets = assets;

	}

	private void fadeInBackdrop() {
		backScreen.a_9();
		backScreen.getColor().a = 1.0f;
		backScreen.a(100);
		backScreen.a(ec.a_10(ec.a(0.4f), ec.a(new Runnable() {
			@Override
			public void run() {
				backScreen.a(0);
			}
		})));
	}

	@Override
	public void a() {

		fadeInBackdrop();
		q.a_5.setInputProcessor(this.stage);
		refreshLevelStates();
		Game.platform.onMenuShown();

	}

	@Override
	public void b() {
	}

	@Override
	public void a(float dt) {
		stage.b_2();
		stage.a_6();

	}

	/**
	 * level must be below the page count (dots.size()). The marker is placed 2 units up and left
	 * of the chosen dot.
	 */
	public void selectLevel(int level) {

		currentDot.a_9();
		currentDot.a(ec.a(dots.get(level).a() - 2, dots.get(level).b() - 2, 0.2f));

	}
	@Override
	public void a(int x, int y) {
	}

	@Override
	public void c() {

	}

	@Override
	public void d() {
	}

	/**
	 * 初始化布局
	 * @param assets
	 */
	public void buildUi(AppGame assets) {

		ew table = new ew();

		table.a(0, 0, 480, 800);
		table.a(new fk(assets.getRegion("sprite", "BeginBack")));

		levelGrid = new ScrollGroup(new ScrollGroup.ScrollListener() {

			@Override
			public void onPageChanged(int page) {
				// 滚动页面变化监听
				selectLevel(page);
			}

		});

		levelGrid.e(true);
		levelGrid.q(0.06f);

		// Numbering continues across pages: page 0 holds levels 1 to 15 and page 1 holds 16 to 30.
		// The label text is what the click reads back as the level number.
		int index = 0;
		int rows = this.columnCount;
		int columns = 15;

		// 关卡图标
		fk lockIcon = new fk(assets.getRegion("Screen", "lock"));
		fk wuxinIcon = new fk(assets.getRegion("Screen", "wuxin1"));
		fk oneStar = new fk(assets.getRegion("Screen", "1xin1"));
		fk twoStar = new fk(assets.getRegion("Screen", "2xin1"));
		fk threeStar = new fk(assets.getRegion("Screen", "3xin1"));

		for (int row = 0; row < rows; row++) {

			ew pageTable = new ew();

			for (int col = 0; col < columns; col++) {
				index++;
				
				// This runs before the 4th, 7th, 10th and 13th badge, splitting the 15 badges into
				// five groups of three.
				if(col==3||col==6||col==9||col==12){
					pageTable.a_17();
				}
				RankBadge levelBadge = new RankBadge(assets.getFont("LvScore"), index, lockIcon, wuxinIcon, oneStar, twoStar, threeStar);
				levelButtons.add(levelBadge);
				levelBadge.setShowFont(false);
				levelBadge.d(41, 41);
				levelBadge.a(String.valueOf(index));

				levelBadge.a(new ClickListener() {
					@Override
					public void a_5(InputEvent event, float x, float y) {
						super.a_5(event, x, y);
						RankBadge btn = (RankBadge) event.getListenerActor();
						if (btn.isShowFont()) {
							controller.startLevel(modeName, Integer.valueOf(btn.a_8()));
						}
					}
				});
				pageTable.add(levelBadge).pad(5, 20, 5, 20);
			}

			levelGrid.addPage(pageTable);
		}

		this.stage = new eb(new hb(480, 800));
		stage.a(table);
		stage.a(levelGrid);

		// Level 页码
		bl on = new bl(assets.getRegion("Screen", "yuan2"));
		int spacingX = 20;
		// This centres the row of dots. For example, 3 pages with 20-wide dots gives (480 - 40 -
		// 60) / 2 = 190, so the dots sit at x 190, 230 and 270.
		int startX = (int) (480 - (rows - 1) * spacingX - on.c_2() * rows) / 2;
		currentDot = new er(assets.getRegion("Screen", "yuan1"));

		for (int col = 0; col < rows; col++) {

			er dot = new er(on);
			dot.a(startX + col * on.c_2() + col * spacingX, 730);
			stage.a(dot);
			dots.add(dot);
			if (col == 0) {
				currentDot.a(dot.a(), dot.b());
			}
		}

		stage.a(currentDot);

		// 返回按钮
		er back = new er(assets.getRegion("Screen", "back"));
		back.a(new ClickListener() {

			@Override
			public void a_5(InputEvent event, float x, float y) {
				controller.showMenu();
				Game.sound.playSound(4);
			}
		});
		back.a((480 - back.c_2()) / 2, 90);
		back.d(back.c_2() / 2, back.d_2() / 2);

		stage.a(back);

		backScreen = new er(assets.getRegion("sprite", "BackScreen"));
		backScreen.a(0, 0, 480, 800);
		stage.a(backScreen);

		selectLevel(0);
	}

	/** 设置模式 */
	public void setMode(String key, String name) {
		this.modeName = key;
		this.scoreKey = name;
	}

	/**
	 * A null score array leaves all badges as they were. Walking stops at the first negative
	 * entry, which is hidden, or at the first badge past the array's end, which shows level 0. For
	 * example, {3, 2} shows 3, 2 and then 0 on badge 3.
	 */
	public void refreshLevelStates(){
		int[] score = AppContext.getInstance().getScores(this.scoreKey);
		
		
		if(score!=null){
			for (int i = 0; i < levelButtons.size(); i++) {
				RankBadge el = levelButtons.get(i);
				if (score.length > i) {
					int lv = score[i];
					if (lv >= 0) {
						el.setShowFont(true);
						el.setLevel(lv);
					} else {
						el.setShowFont(false);
						break;
					}
				} else {
	
					el.setShowFont(true);
					el.setLevel(0);
					break;
				}
	
			}
		}
	}
}
