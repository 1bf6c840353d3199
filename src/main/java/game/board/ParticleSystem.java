/*
 * Keeps an indexed array of particle groups, each with its own Animation list and TweenManager;
 * the static helpers update, draw, clear or test every group. emit starts a position tween whose
 * completion marks the particle finishing. Later, update removes the particle once its own update
 * reports done, runs its callback and returns it to the pool if one is set. initSystems must run
 * before get or any static helper, since they all index the array.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Batch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import java.util.Iterator;
import java.util.LinkedList;

public class ParticleSystem {
	private static ParticleSystem[] systems;
	private static int systemCount = 0;

	private ObjectPool<Animation> particlePool;
	private LinkedList<Animation> particles = new LinkedList<Animation>();
	private TweenManager tweenManager = new TweenManager();

	private ParticleSystem() {
		// Accessor registration is global in the tween engine, so each new group registers the
		// same accessor for Animation again.
		Tween.registerAccessor(Animation.class, new ParticleAccessor());
	}

	public static ParticleSystem get(int index) {
		// There is no bounds check: the index must be below the size passed to initSystems. An
		// empty slot is filled on demand.
		if (systems[index] != null) {
			return systems[index];
		}
		systems[index] = new ParticleSystem();
		return systems[index];
	}

	public static void initSystems(int size) {
		ParticleSystem.systemCount = size;
		systems = new ParticleSystem[size];

		for (int i = 0; i < size; i++) {
			systems[i] = new ParticleSystem();
		}
	}

	public static boolean isEmpty() {
		boolean empty = true;
		for (int id = 0; id < systemCount; id++) {
			if (!systems[id].particles.isEmpty()) {
				empty = false;
				break;
			}
		}
		return empty;
	}

	public static void clearAll() {
		for (int id = 0; id < systemCount; id++) {
			systems[id].clear();
		}
	}

	public static void updateAll(float delta) {
		for (int id = 0; id < systemCount; id++) {
			systems[id].update(delta);
		}
	}

	public static void renderAll(Batch batch) {
		for (int id = 0; id < systemCount; id++) {
			systems[id].render(batch);
		}
	}

	public ParticleSystem add(Animation part) {
		particles.add(part);
		return this;
	}

	public void clear() {
		particles.clear();
		tweenManager.killAll();
	}

	/**
	 * 更新动画, 移除并回收已结束的粒子.
	 * 
	 * @param delta
	 */
	public void update(float delta) {
		// Tweens step first, so a move that finishes this frame marks its particle finishing
		// before the particle's own update runs.
		tweenManager.update(delta);

		if (!particles.isEmpty()) {
			Iterator<Animation> iterator = particles.iterator();
			while (iterator.hasNext()) {
				Animation p = iterator.next();
				boolean done = p.update(delta);

				if (done) {
					// Removal goes through the iterator because the list is being walked; the
					// callback runs after the particle has left the list.
					iterator.remove();
					// 执行结束回调
					if (p.callback != null) {
						p.callback.handle(p.payload);
					}
					// 从对象池中回收
					if (particlePool != null) {
						particlePool.free(p);
					}
				}
			}
		}
	}

	public void render(Batch batch) {
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).render(batch);
		}
	}

	public void setPool(ObjectPool<Animation> pool) {
		this.particlePool = pool;
	}

	/**
	 * 启动移动动画.
	 * 
	 * @param particle 动画本体
	 * @param x Tween动画要移动到的X坐标
	 * @param y Tween动画要移动到的Y坐标
	 * @param duration Tween动画时长
	 */
	public void emit(Animation particle, float x, float y, float duration) {
		particle.setVisible(true);
		Tween.to(particle, 1, duration).target(x, y).ease(Ease.DEFAULT).start(tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.COMPLETE) {
							Animation p = ((Animation)((Tween)source).getTarget());
							p.setDisplayed(true);
							p.setFinishing(true);
						}
					}
				});
	}
}
