/*
 * Shows the visuals and sound for matches. Light beams and time labels come from pools and are
 * handed to particle systems 0 and 1, which the constructor creates and binds to lightPool and
 * timePool. Rating badges come from three more pools and are added directly to a screen with
 * scripted actions, and showRating also counts each badge in the ScoreKeeper singleton.
 */
package game.board;

import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.SpriteFont;

public class HitFeedback {
    private AppGame assets;

	private ObjectPool<Animation> lightPool;
    private ObjectPool<Animation> timePool;
	
	private ObjectPool<PassThroughActor> goodPool;
	private ObjectPool<PassThroughActor> perfectPool;
	private ObjectPool<PassThroughActor> awesomePool;
    /**
     * Subtracted from every rating threshold in showRating. At 0, ratings 4 and 6 show good, 8
     * shows perfect and 12 shows awesome.
     */
    private int offset = 0;
    
	public HitFeedback(AppGame assets) {
		this.assets = assets;
        ParticleSystem.clearAll();
        ParticleSystem.initSystems(2);
        
		lightPool = new ObjectPool<Animation>(){
			@Override
			protected LightAnimation newObject() {
				return new LightAnimation(HitFeedback.this.assets.loadAnimation("LightAnimation"));
			}
		};
        
        // Declared as a pool of Animation but hands out SpriteFont objects, which is why showTime
        // casts what it obtains.
        timePool = new ObjectPool<Animation>(){
            @Override
            protected SpriteFont newObject() {
                return HitFeedback.this.assets.getSpriteFont("TimeScore");
            }
        };
        ParticleSystem.get(0).setPool(lightPool);
        ParticleSystem.get(1).setPool(timePool);
		
		goodPool = new ObjectPool<PassThroughActor>(){
			@Override
			protected PassThroughActor newObject() {
				return new PassThroughActor(HitFeedback.this.assets.getRegion("Game", "good"));
			}
		};
		
		perfectPool = new ObjectPool<PassThroughActor>(){
			@Override
			protected PassThroughActor newObject() {
				return new PassThroughActor(HitFeedback.this.assets.getRegion("Game", "perfect"));
			}
		};
		
		awesomePool = new ObjectPool<PassThroughActor>(){
			@Override
			protected PassThroughActor newObject() {
				return new PassThroughActor(HitFeedback.this.assets.getRegion("Game", "awesome"));
			}
		};
	}
	
    /**
     * Sets the label to the number, then hands it to system 1 with a point 120 above the text and
     * 1.2f.
     */
    public void showTime(int time, float textX, float textY) {
        SpriteFont textScore = (SpriteFont) timePool.obtain();
         textScore.setPosition(textX, textY);
         textScore.setNumberText(time, false);
         ParticleSystem.get(1).add(textScore)
         .emit(textScore, textX, textY + 120, 1.2f);
    }
    
	/**
	 * x is clamped to the range 10 to 180, and the badge is drawn 50 below y. Any rating that
	 * matches no threshold shows nothing and counts nothing.
	 */
	public void showRating(BaseScreen screen2, int rating, float x, float y){
    	if (x > 180) x = 180;
    	if (x < 10) x = 10;
    	float y2 = y-50;
    	if(rating == 4 - offset || rating == 6 - offset){
    		PassThroughActor good = goodPool.obtain();
    		screen2.addActor(good);
    		good.setPosition(x, y2);
   			good.setOrigin(good.getWidth()/2, good.getHeight()/2);
   			good.setScale(0);
    		// The badge grows from 0 to 1.6 while fading in over 0.3s. It then settles back to 1
    		// while rising 120 over 1s, and is removed from the stage.
    		good.addAction(
    			Actions.sequence(
    				Actions.parallel(
    					Actions.fadeIn(0.3f), 
    					Actions.scaleTo(1.6f, 1.6f, 0.3f)
    				),
    				Actions.parallel(
    					Actions.scaleTo(1f, 1f, 0.3f),
    					Actions.moveTo(x, y2+120, 1f)
    				),
    			Actions.removeActor()));
			Game.sound.play(13);
            ScoreKeeper.getInstance().incrementGood();
    	}
    	else if(rating == 8 - offset){
    		PassThroughActor actor = perfectPool.obtain();
        	actor.reset();
    		screen2.addActor(actor);
    		actor.setPosition(x, y2);
   			actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
   			actor.setScale(0);
    		// The badge fades in, scales to 1 and spins two full turns over 1s, then fades out
    		// over 0.6s and is removed.
    		actor.addAction(
    			Actions.sequence(
    				Actions.parallel(
    					Actions.fadeIn(1f),
    					Actions.scaleTo(1f, 1f, 1f),
    					Actions.rotateBy(720f, 1f)
    				), 
    				Actions.fadeOut(0.6f), 
    				Actions.removeActor()
    			));
    		
			Game.sound.play(13);
            ScoreKeeper.getInstance().incrementPerfect();
    	}
    	else if(rating == 12 - offset){
    		// Same animation as perfect, using its own pool and counter.
    		PassThroughActor actor = awesomePool.obtain();
        	actor.reset();
    		screen2.addActor(actor);
    		actor.setPosition(x, y2);
   			actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
   			actor.setScale(0);
    		actor.addAction(
    			Actions.sequence(
    				Actions.parallel(
    					Actions.fadeIn(1f),
    					Actions.scaleTo(1f, 1f, 1f),
    					Actions.rotateBy(720f, 1f)
    				), 
    				Actions.fadeOut(0.6f), 
    				Actions.removeActor()
    			));
			Game.sound.play(13);
            ScoreKeeper.getInstance().incrementAwesome();
    	}
	}
	
	// Stretches a light beam between two cells that share a row or a column.
	public void showConnection(GridCoord g, GridCoord t){
		// GridCoord x is the row, so equal x means the cells share a row. The beam is turned -90
		// and sized 128 by the gap plus 28. For example, cell bounds at x 100 and 300 give a gap
		// of 200, a 128×228 size and position x 0 when t lies to the right.
		LightAnimation animation = (LightAnimation) lightPool.obtain();
		if(g.x == t.x){
			Rectangle pair = GridLayout.getCellBounds(g.x, g.y);
			float y = Math.abs(pair.x - GridLayout.getCellBounds(t.x, t.y).getX());
			
			animation.setRotation(-90);
			if(t.y > g.y){
				animation.setPosition(pair.x - y/2, pair.y);
			}
			else{
				animation.setPosition(pair.x + y/2, pair.y);
			}
			animation.setSize(128, y + 28);
		}
		
		if(g.y == t.y){
			Rectangle pair = GridLayout.getCellBounds(g.x, g.y);
			float x = Math.abs(pair.y - GridLayout.getCellBounds(t.x, t.y).getY());
			if(t.x > g.x){
				animation.setPosition(pair.x, pair.y - x/2);
			}
			else{
				animation.setPosition(pair.x, pair.y + x/2);
			}
			animation.setSize(128, 28 + x);
		}
        
        ParticleSystem.get(0).add(animation);
	}
}
