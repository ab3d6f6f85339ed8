package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.nornetra.bonusslots.desktop.DesktopLauncher;
import com.nornetra.bonusslots.stubs.PlatformServices;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.stubbing.Answer;

/**
 * The game as the desktop launcher joins it, on libGDX's headless backend with a stand-in
 * renderer: a mocked GL whose shaders compile and a fixed 1920x1080 screen. Surefire points
 * user.home at target/home, where the preferences and the stand-in's cloud save live.
 */
abstract class GameTest {
	static final File HOME = new File(System.getProperty("user.home"));
	static final File CLOUD = new File(HOME, "cloudsave");

	PlatformServices services;
	BonusSlots game;
	SharedVariables var;
	float delta = 1f / 30f;

	@BeforeEach
	void headless() throws InterruptedException {
		new File(HOME, ".prefs/bonusslots").delete();
		CLOUD.delete();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Its loop ends at once (no updates per second); let it finish before the game starts.
		((Thread) field(app, "mainLoopThread")).join();
		Gdx.app = spy(app);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> status = call -> {
			((IntBuffer) call.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(1920);
		when(Gdx.graphics.getHeight()).thenReturn(1080);
		when(Gdx.graphics.getDeltaTime()).thenAnswer(call -> delta);
		when(Gdx.graphics.getRawDeltaTime()).thenAnswer(call -> delta);
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.net = mock(Net.class);
	}

	Preferences prefs() {
		return Gdx.app.getPreferences("bonusslots");
	}

	/** Starts the game and runs frames through the splash into the lobby. */
	void start() {
		services = new PlatformServices(DesktopLauncher.makeLang(), CLOUD);
		game = DesktopLauncher.createGame(services);
		var = game.MainLoop.var;
		game.create();
		frames(() -> game.inSplash == 2, 600);
		frames(2);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Runs frames until the condition holds, at most max of them. */
	boolean frames(BooleanSupplier until, int max) {
		for (int i = 0; i < max; i++) {
			if (until.getAsBoolean()) return true;
			game.render();
		}
		return until.getAsBoolean();
	}

	void tap(TouchImage image) {
		tap(image.touch, 0.5f, 0.5f);
	}

	/** A finger press and release on the actor, at a fraction of its size, then one frame. */
	void tap(Actor actor, float fx, float fy) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
		assertSame(actor, var.gamestage.hit(at.x, at.y, true), "covered by another actor");
		var.gamestage.stageToScreenCoordinates(at);
		var.gamestage.touchDown((int) at.x, (int) at.y, 0, 0);
		var.gamestage.touchUp((int) at.x, (int) at.y, 0, 0);
		game.render();
	}

	void key(int keycode) {
		var.gamestage.keyDown(keycode);
		var.gamestage.keyUp(keycode);
		game.render();
	}

	/** Enters a machine from the lobby by tapping its icon, and waits for the transition. */
	void enter(int machine) {
		tap(var.slotdata[machine].icon);
		frames(() -> var.gamemode == SharedVariables.slotgame, 300);
	}

	/** What findWinners gives for the first spin of machine 0 with the seed that seedFor found. */
	SlotMachine predicted;

	SlotGame slot() {
		return game.MainLoop.BasicGame;
	}

	TouchImage button(String name) {
		return field(slot(), name);
	}

	boolean spinning() {
		return field(slot(), "spinning");
	}

	/** A seed for var.truerandom whose first spin in machine 0 stops where the test wants. */
	long seedFor(Predicate<SlotMachine> wanted) {
		for (long seed = 0; ; seed++) {
			Random r = new Random(seed);
			for (int i = 0; i < 5; i++) r.nextInt(9); // the first spin redraws the symbols below the reels
			predicted = new SharedVariables(GameBuild.PC).machine;
			predicted.setMachine(new int[] {r.nextInt(30), r.nextInt(30), r.nextInt(30), r.nextInt(30), r.nextInt(30)});
			predicted.findWinners(SlotMachine.winlines);
			if (wanted.test(predicted)) return seed;
		}
	}

	void spin(long seed) {
		var.truerandom = new Random(seed);
		var.ssounds.timer = 0;
		tap(button("spin"));
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object owner, String name, Object value) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
