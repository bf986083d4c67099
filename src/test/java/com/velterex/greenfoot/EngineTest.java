/*
 * Robolectric tests for the engine. They cover touch dispatch through a real Kertas and its act
 * loop, collision between rotated rectangles, and the two MainSudut helpers. Native graphics mode
 * lets bitmaps and canvases work as they do on a device. Play.touch maps world points to view
 * pixels, and Play.idle advances the looper clock so act cycles run.
 */
package com.velterex.greenfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
    /** Writes down, on each act cycle, which mouse events it sees. */
    static class Spy extends Actor {
        /**
         * One entry per cycle: the letters of the events seen, then a dot, so "c.." is a click
         * seen in the first of three cycles.
         */
        String seen = "";

        Spy(int width, int height) {
            setImage(new GreenfootImage(width, height));
        }

        @Override
        public void act() {
            seen += (Greenfoot.mouseClicked(this) ? "c" : "") + (Greenfoot.mouseDragged(this) ? "d" : "")
                    + (Greenfoot.mouseDragEnded(this) ? "e" : "") + ".";
        }
    }

    @Test
    public void mouseEventsGoToTheTopmostActorAndAreSeenOnce() {
        Kertas kertas = new Kertas(RuntimeEnvironment.getApplication());
        World world = new World(200, 200);
        Spy below = new Spy(40, 40), above = new Spy(40, 40);
        world.addObject(below, 100, 100);
        world.addObject(above, 110, 100);
        kertas.setWorld(world);
        // Laying the view out at 200x200 makes the scale 1 and the offsets 0, so world and view
        // coordinates coincide.
        kertas.layout(0, 0, 200, 200);
        kertas.resume();

        // At x 105 both 40-wide spies (x 80..120 and 90..130) cover the point; above was added
        // later, so press picks it.
        Play.touch(kertas, MotionEvent.ACTION_DOWN, 105, 100);
        // A one-pixel move stays within the slop, so the release below counts as a click.
        Play.touch(kertas, MotionEvent.ACTION_MOVE, 106, 101);
        Play.touch(kertas, MotionEvent.ACTION_UP, 106, 101);
        Play.idle(50);
        assertEquals("c..", above.seen);

        // At x 85 only below, spanning 80..120, lies under the press.
        Play.touch(kertas, MotionEvent.ACTION_DOWN, 85, 100);
        // A 50-unit move passes the slop, so a drag is recorded and seen by the next cycle only.
        Play.touch(kertas, MotionEvent.ACTION_MOVE, 85, 150);
        Play.idle(50);
        // A release after a drag gives a drag end, not a click.
        Play.touch(kertas, MotionEvent.ACTION_UP, 85, 160);
        Play.idle(50);
        assertEquals("..d..e..", below.seen);
        // The mouse keeps the last touch point in world units.
        assertEquals(160, Greenfoot.getMouseInfo().getY());
        // above gains only dots, so the second gesture went to below alone.
        assertEquals("c......", above.seen);
    }

    @Test
    public void intersectionFollowsRotation() {
        World world = new World(200, 200);
        Actor bar = new Spy(100, 10), dot = new Spy(10, 10);
        world.addObject(bar, 100, 100);
        // Unturned, the bar spans y 95..105 and the dot spans 135..145, so they are apart.
        world.addObject(dot, 100, 140);
        assertNull(bar.getOneIntersectingObject(Spy.class));
        bar.setRotation(90);
        // Turned 90 degrees, the bar reaches y 50..150 and overlaps the dot.
        assertSame(dot, bar.getOneIntersectingObject(Spy.class));
        // Turned 45 degrees the bar's corners leave the dot, which its unturned bounds would hold.
        bar.setRotation(45);
        dot.setLocation(140, 100);
        assertNull(bar.getOneIntersectingObject(Spy.class));
    }

    @Test
    public void directionTakesTheShortWayAcrossTheSeam() {
        // From 170 to -170 the raw difference is -340, which wraps to +20 across the seam.
        assertEquals(20, MainSudut.direction(170, -170), 1e-9);
        assertEquals(-20, MainSudut.direction(-170, 170), 1e-9);
        // -180 wraps to +180, showing that the range includes 180 and excludes -180.
        assertEquals(180, MainSudut.direction(0, -180), 1e-9);
    }

    @Test
    public void isDoubleFallsBackOnTextThatIsNoNumber() {
        // A comma decimal does not parse, so the fallback 7 is returned.
        assertEquals(7, MainSudut.isDouble("2,5 kg", 7), 0);
        assertEquals(2.5, MainSudut.isDouble("2.5", 7), 0);
    }
}
