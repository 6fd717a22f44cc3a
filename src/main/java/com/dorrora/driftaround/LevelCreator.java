/*
 * Builds the objects of one numbered race track into four public lists: cars, checkpoints, curbs
 * and patches. createLevel first runs commonStuff, which publishes the frame width to Curb, Patch
 * and Cars, makes a joystick unless arrow controls are chosen, and puts the player car at the
 * frame center. Each level case then calls out, which stores the start point as the offset and
 * lays the outer boundary, then cars for traffic, and then the level's curbs, checkpoints and
 * patches. Every position after out is given in level coordinates and shifted by the frame center
 * minus the start point, so the start lands where the player car sits. Because the helpers read
 * offsetX and offsetY, and cars reads the first car, commonStuff and out must run before the other
 * helpers.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the frame size, start offset, lap count and result lists; nothing clears the lists, so a
 * second createLevel call on the same instance appends a second set of objects to them.
 */
public class LevelCreator {
    //creates level data from long code!

    float frameHeight = 320;
    /**
     * Height is fixed at 320 and the width follows the quotient of AppHandler.width and
     * AppHandler.height at field initialization; for a quotient of 1.75 the width is 560 and the
     * frame center used by every helper is (280, 160).
     */
    float frameWidth = frameHeight * (AppHandler.width / AppHandler.height);
    /**
     * Stays null when Settings.arrowControls is true, since commonStuff builds it only for the
     * other control mode.
     */
    Joystick joy;
    /**
     * Lap count written by out; every level case passes 4, and a level number with no case leaves
     * it at 0.
     */
    int laps;
    /**
     * Start point in level coordinates, stored by out and subtracted in addCurb, addJoinedCurb,
     * addCheckPoint and addPatch so that this point maps to the frame center; both stay 0 until
     * out runs.
     */
    int offsetX, offsetY;

    /**
     * Index 0 is the player Car added by commonStuff; cars appends the traffic cars after it and
     * reads index 0 as their reference position.
     */
    public final List<Cars> cars = new ArrayList<>();
    /**
     * Kept in call order, and each CheckPoint is given its list index when created, so reordering
     * the calls in a level renumbers the route.
     */
    public final List<CheckPoint> cPoints = new ArrayList<>();
    /**
     * Holds the eight boundary curbs from out first, then the level's own curbs in call order.
     */
    public final List<Curb> curbs = new ArrayList<>();
    /**
     * Holds the eight patches from out first, then the level's own patches.
     */
    public final List<Patch> patches = new ArrayList<>();

    /**
     * Level-independent setup; it has to run before any level case because it writes the static
     * frame width fields and adds the car that cars later reads at index 0.
     */
    private void commonStuff() {
        // These are static, so the value is shared by all instances of each class and the last
        // LevelCreator built overwrites it.
        Curb.fW = frameWidth;
        Patch.frameWidth = frameWidth;
        Cars.fW = frameWidth;

        if (!Settings.arrowControls) joy = new Joystick(frameWidth - 80, 80);
        // Offset (0, 0) from the frame center, the same point out maps each level's start to.
        car(0, 0);
    }

    /**
     * Runs commonStuff, then the matching case; a number outside 1 to 15 matches no case and
     * leaves only the player car and possibly the joystick, with no boundary, traffic or
     * checkpoints, and with laps and offsets at 0.
     */
    public void createLevel(int level) {
        commonStuff();
        // Each case keeps the same order: out, then cars, then curbs, checkpoints and patches; out
        // must come first because the later helpers subtract the offsets it stores.
        switch (level) {
            //each level is different!
            //----------------- level 1 ----------------
            case 1: {
                // Start at (-250, -70): the first checkpoint (-250, 30) then maps to x = -250 +
                // frameWidth/2 + 250 = frameWidth/2 and y = 30 + 160 + 70 = 260, 100 units
                // straight above the player car at (frameWidth/2, 160).
                out(-250, -70, 4);
                // Start speed 120 with 3 cars gives traffic speeds 126, 124 and 122.
                cars(120, 3);
                //curbks:
                addCurb(-160, -69, 5);
                // Type 5 is 300 long at 90 degrees, so join 1 hands setPoss a distance of 147
                // (300/2 - 3) at the curb's own angle.
                addJoinedCurb(40, 187, 5, 1);
                addJoinedCurb(40, -185, 5, 4);

                // Type 2 is 300 long at angle 0, so join 4 passes the same 147 distance but at
                // angle 180, toward the back end.
                addJoinedCurb(-186, 201, 2, 4);
                //checks:
                addCheckPoint(-250, 30, 90);
                // Checkpoints are numbered in call order, so this level's route runs from index 0,
                // the one just above the start, to index 7.
                addCheckPoint(-200, 110, 0);
                addCheckPoint(-120, 110, 315);
                addCheckPoint(-70, 30, 245);
                addCheckPoint(-70, -170, 270);
                addCheckPoint(-120, -250, 180);
                addCheckPoint(-200, -250, 135);
                addCheckPoint(-250, -170, 65);
                //patches
                addPatch(-200, 50, 40, 100);
                addPatch(-150, -225, 100, 50);
                addPatch(180, 20, 40, 180);
            }
            break;
            //----------------- level 2 ----------------
            case 2: {
                // Same layout rule as level 1: start (280, 70) and first checkpoint (280, 170)
                // differ only by 100 in y, so that checkpoint maps to (frameWidth/2, 260).
                out(280, 70, 4);
                cars(120, 3);
                //curbs:
                addCurb(190, 71, 5);
                //out: ---------------------
                addJoinedCurb(16, 111, 2, 1);
                addJoinedCurb(-160, 287, 3, 1);
                addJoinedCurb(40, 287, 3, 1);

                addJoinedCurb(-186, -39, 2, 4);
                addJoinedCurb(-12, -99, 4, 2);
                addJoinedCurb(108, -213, 2, 5);
                //checks:
                addCheckPoint(280, 170, 90);            //1
                addCheckPoint(230, 250, 180);
                addCheckPoint(150, 250, 225);
                // The trailing numbers count from 1 while CheckPoint receives a 0-based index, so
                // the point marked 4 is created with index 3.
                addCheckPoint(100, 200, 220);       //4
                addCheckPoint(20, 200, 180);
                addCheckPoint(-85, 200, 185);
                addCheckPoint(-165, 150, 270);
                addCheckPoint(-165, 70, 315);       //8
                addCheckPoint(-85, 40, 45);
                addCheckPoint(30, 20, 340);
                addCheckPoint(100, -30, 310);       //11
                addCheckPoint(150, -110, 0);
                addCheckPoint(230, -110, 45);
                addCheckPoint(280, -30, 135);      //14
                //patches
                addPatch(-75, 250, 50, 100);
                addPatch(165, 300, 30, 100);
                addPatch(100, -10, 140, 20);
                addPatch(275, -175, 50, 150);
            }
            break;
            //----------------- level 3 ----------------
            case 3: {
                // Start (-280, 55) maps the level origin to (frameWidth/2 + 280, 106) inside out.
                out(-280, 55, 4);
                cars(120, 3);
                //curbs:
                addJoinedCurb(-40, 247, 4, 1);
                // Type 2 with join 5: the base point is 120 (300/2 - 30) at angle 180, then the
                // join moves 27 at angle 90, and joinAngle becomes 90.
                addJoinedCurb(80, 133, 2, 5);

                addJoinedCurb(160, -41, 5, 1);
                // Type 1 is a 180-long curb at angle 0 with mod 1, added with no join point.
                addCurb(-140, 0, 1);

                addJoinedCurb(-200, 115, 4, 4);
                addJoinedCurb(-200, -113, 4, 1);

                addJoinedCurb(-26, -59, 4, 2);
                addJoinedCurb(-40, -285, 3, 4);
                //checks:
                addCheckPoint(-280, 155, 90);            //1
                addCheckPoint(-240, 235, 0);
                addCheckPoint(-160, 235, 315);
                addCheckPoint(-120, 155, 260);
                addCheckPoint(-80, 80, 290);
                addCheckPoint(10, 60, 340);
                addCheckPoint(50, -20, 250);            //7
                addCheckPoint(50, -100, 270);
                addCheckPoint(10, -180, 180);
                addCheckPoint(-90, -200, 160);
                addCheckPoint(-160, -235, 200);          //11
                addCheckPoint(-240, -235, 120);
                addCheckPoint(-280, -150, 80);
                //patches
                addPatch(-315, 75, 30, 150);
                addPatch(-50, 270, 100, 30);
                addPatch(15, 70, 30, 100);
                addPatch(-150, -260, 100, 40);
            }
            break;
            //----------------- level 4 ----------------
            case 4: {
                // Start speed 122 gives traffic speeds 128, 126 and 124.
                out(260, -10, 4);
                cars(122, 3);
                //curbs:
                addJoinedCurb(-160, 287, 3, 1);
                addJoinedCurb(160, 287, 3, 1);

                addCurb(0, 106, 2);
                addJoinedCurb(0, 180, 3, 4);
                //out:
                addJoinedCurb(-174, -14, 5, 3);
                addJoinedCurb(174, -14, 5, 2);
                //in:

                addJoinedCurb(0, -185, 5, 4);
                // Type 3 is 100 long at 90 degrees, so join 4 passes a distance of 47 at angle
                // 270.
                addJoinedCurb(-160, -285, 3, 4);
                addJoinedCurb(160, -285, 3, 4);
                //checks:
                addCheckPoint(260, 90, 90);
                addCheckPoint(215, 165, 180);
                addCheckPoint(120, 215, 180);
                addCheckPoint(40, 260, 140);
                addCheckPoint(-40, 260, 190);
                addCheckPoint(-120, 210, 230);
                addCheckPoint(-235, 145, 220);
                addCheckPoint(-255, 50, 290);
                addCheckPoint(-255, -115, 270);
                addCheckPoint(-215, -195, 0);
                addCheckPoint(-135, -195, 45);
                addCheckPoint(-90, -100, 110);
                addCheckPoint(-40, -5, 30);
                addCheckPoint(40, -5, 315);
                addCheckPoint(90, -100, 260);
                addCheckPoint(135, -195, 0);
                addCheckPoint(215, -195, 45);
                addCheckPoint(260, -115, 110);
                //patches:
                addPatch(135, 200, 30, 100);
                addPatch(-175, 165, 50, 80);
                addPatch(-175, -165, 150, 50);
                addPatch(185, -120, 130, 40);
            }
            break;
            //----------------- level 5 ----------------
            case 5: {
                out(-250, -170, 4);
                cars(122, 3);
                //curbs:
                addJoinedCurb(14, -285, 3, 4);
                // Type 0 is 100 long at angle 0, so join 4 passes a distance of 47 (100/2 - 3) at
                // angle 180.
                addJoinedCurb(-286, 121, 0, 4);
                addJoinedCurb(-152, 121, 1, 4);
                addJoinedCurb(246, -159, 1, 1);
                addJoinedCurb(266, 15, 5, 4);
                addCurb(-36, -53, 2);
                addJoinedCurb(84, 121, 5, 4);
                addJoinedCurb(-156, -168, 4, 1);

                //checks:
                addCheckPoint(-250, -70, 90);
                // From this level on the boundary still comes from out with reach 360, so all of
                // these points keep within that square around the level origin.
                addCheckPoint(-195, -15, 0);
                addCheckPoint(-105, 35, 340);
                addCheckPoint(-40, 70, 40);
                addCheckPoint(0, 150, 120);
                addCheckPoint(10, 220, 85);
                addCheckPoint(45, 295, 0);
                addCheckPoint(120, 295, 315);
                addCheckPoint(175, 190, 240);
                addCheckPoint(155, 80, 260);
                addCheckPoint(155, -20, 270);
                addCheckPoint(135, -100, 200);
                addCheckPoint(55, -155, 180);
                addCheckPoint(-5, -200, 220);
                addCheckPoint(-65, -240, 220);
                addCheckPoint(-120, -280, 180);
                addCheckPoint(-190, -280, 135);
                addCheckPoint(-250, -210, 60);
                //patches:
                addPatch(10, 230, 100, 40);
                addPatch(115, -60, 30, 100);
                addPatch(-304, -125, 90, 30);
            }
            break;
            //----------------- level 6 ----------------
            case 6: {
                // Start (280, -30) maps the level origin to (frameWidth/2 - 280, 191).
                out(280, -30, 4);
                cars(122, 3);
                //curbs:
                addJoinedCurb(200, 287, 3, 1);
                addJoinedCurb(-286, 121, 0, 4);
                addJoinedCurb(40, -185, 5, 4);
                addJoinedCurb(-134, -225, 2, 1);
                addCurb(30, 158, 4);
                // Type 1 with join 1 passes a distance of 87 (180/2 - 3) at angle 0.
                addJoinedCurb(-84, 218, 1, 1);
                addJoinedCurb(-104, 44, 5, 1);
                addJoinedCurb(-178, -76, 0, 1);
                addJoinedCurb(144, 98, 1, 4);
                addJoinedCurb(204, -76, 5, 1);
                //checks:
                addCheckPoint(280, 70, 90);
                addCheckPoint(240, 155, 170);
                addCheckPoint(155, 215, 190);
                addCheckPoint(60, 290, 135);
                addCheckPoint(-125, 290, 180);
                addCheckPoint(-205, 250, 260);
                addCheckPoint(-205, 180, 290);
                addCheckPoint(-205, 30, 270);
                addCheckPoint(-260, -40, 240);
                addCheckPoint(-260, -110, 315);
                addCheckPoint(-180, -155, 30);
                addCheckPoint(-70, -135, 10);
                addCheckPoint(-35, -55, 90);
                addCheckPoint(0, -5, 0);
                addCheckPoint(75, -5, 315);
                addCheckPoint(115, -85, 240);
                addCheckPoint(130, -180, 280);
                addCheckPoint(165, -255, 0);
                addCheckPoint(240, -255, 45);
                addCheckPoint(280, -180, 110);
                //patches:
                addPatch(225, 225, 50, 50);
                addPatch(-170, 200, 40, 100);
                addPatch(-275, -250, 50, 100);
                addPatch(215, -185, 130, 30);
            }
            break;
            //----------------- level 7 ----------------
            case 7: {
                out(-200, -10, 4);
                // Start speed 118 gives traffic speeds 124, 122 and 120.
                cars(118, 3);
                //curbs:
                addJoinedCurb(120, 247, 4, 1);
                addJoinedCurb(-286, 81, 0, 4);
                addJoinedCurb(246, -119, 1, 1);
                addJoinedCurb(0, -285, 3, 4);
                addCurb(-81, -124, 2);
                addJoinedCurb(-201, -199, 3, 1);
                addJoinedCurb(-81, 50, 5, 4);
                // Type 1 with join 3: 60 (180/2 - 30) at angle 0, then 27 at angle 270, with
                // joinAngle 90.
                addJoinedCurb(-141, 225, 1, 3);
                addJoinedCurb(93, 50, 2, 4);
                //checks:
                addCheckPoint(-200, 85, 90);
                addCheckPoint(-220, 140, 120);
                addCheckPoint(-260, 185, 140);
                addCheckPoint(-260, 265, 45);
                addCheckPoint(-170, 300, 340);
                addCheckPoint(-40, 285, 350);
                addCheckPoint(0, 190, 270);
                addCheckPoint(85, 130, 315);
                addCheckPoint(180, 110, 0);
                addCheckPoint(270, 90, 300);
                addCheckPoint(270, 10, 225);
                addCheckPoint(190, -30, 160);
                addCheckPoint(135, -80, 220);
                addCheckPoint(90, -160, 260);
                addCheckPoint(35, -195, 180);
                addCheckPoint(-40, -220, 220);
                addCheckPoint(-160, -280, 230);
                addCheckPoint(-240, -275, 135);
                addCheckPoint(-270, -190, 60);
                addCheckPoint(-260, -100, 85);
                // This last checkpoint sits exactly on the start (-200, -10), so it maps to the
                // frame center, while the first one, at (-200, 85), is 95 units above it rather
                // than 100 as in levels 1 to 6.
                addCheckPoint(-200, -10, 50);
                //patches:
                addPatch(70, 180, 46, 40);
                addPatch(-250, 10, 40, 100);
                addPatch(-55, -290, 40, 100);
                addPatch(270, -40, 100, 40);
            }
            break;
            //----------------- level 8 ----------------
            case 8: {
                out(280, -20, 4);
                cars(120, 3);
                //curbs:
                addJoinedCurb(-200, 287, 3, 1);
                // Type 2 with join 1 passes 147 at angle 0, the forward end of the 300-long curb.
                addJoinedCurb(186, 241, 2, 1);
                addJoinedCurb(-40, -185, 5, 4);
                // Type 0 with join 4 passes 47 at angle 180.
                addJoinedCurb(34, -65, 0, 4);
                addCurb(-86, 100, 2);
                addJoinedCurb(-86, 174, 3, 4);
                addJoinedCurb(-206, -74, 5, 1);
                addJoinedCurb(148, 100, 1, 4);
                addJoinedCurb(208, -74, 5, 1);
                addJoinedCurb(134, -194, 0, 1);
                //checks:
                addCheckPoint(280, 80, 90);
                addCheckPoint(240, 160, 180);
                addCheckPoint(160, 170, 210);
                addCheckPoint(80, 180, 170);
                addCheckPoint(10, 210, 140);
                addCheckPoint(-50, 250, 200);
                addCheckPoint(-120, 250, 260);
                addCheckPoint(-160, 185, 210);
                addCheckPoint(-235, 160, 220);
                addCheckPoint(-280, 80, 290);
                addCheckPoint(-280, -180, 270);
                addCheckPoint(-240, -250, 0);
                addCheckPoint(-170, -250, 45);
                addCheckPoint(-130, -180, 100);
                addCheckPoint(-110, -85, 60);
                addCheckPoint(-80, -10, 0);
                addCheckPoint(-10, -10, 315);
                addCheckPoint(50, -10, 0);
                addCheckPoint(110, -30, 270);
                addCheckPoint(110, -100, 225);
                addCheckPoint(50, -160, 170);
                addCheckPoint(50, -230, 270);
                addCheckPoint(130, -270, 20);
                addCheckPoint(240, -250, 60);
                addCheckPoint(280, -170, 110);
                //patches:
                addPatch(150, 200, 100, 30);
                addPatch(-140, 25, 86, 50);
                addPatch(125, -285, 50, 94);
            }
            break;
            //----------------- level 9 ----------------
            case 9: {
                out(-70, -200, 4);
                cars(120, 3);
                //curbs:
                addJoinedCurb(286, 121, 0, 1);
                addJoinedCurb(-40, 187, 5, 1);
                addJoinedCurb(-160, -185, 5, 4);
                addJoinedCurb(-160, 49, 4, 4);
                addCurb(160, -150, 4);
                addJoinedCurb(234, -91, 0, 4);
                addJoinedCurb(86, -211, 0, 1);
                // Join 6 on type 4: base point 60 (180/2 - 30) at angle 270, then 27 at angle 0,
                // with joinAngle 180.
                addJoinedCurb(12, -150, 4, 6);
                addJoinedCurb(160, 84, 5, 4);
                addJoinedCurb(86, 204, 0, 1);
                //checks:
                addCheckPoint(-70, -100, 90);
                addCheckPoint(-20, -30, 0);
                addCheckPoint(20, 40, 70);
                addCheckPoint(0, 100, 120);
                addCheckPoint(10, 170, 90);
                addCheckPoint(10, 240, 40);
                addCheckPoint(90, 280, 0);
                addCheckPoint(200, 265, 340);
                addCheckPoint(200, 200, 250);
                addCheckPoint(215, 120, 270);
                addCheckPoint(235, 0, 280);
                addCheckPoint(305, -60, 315);
                addCheckPoint(310, -130, 230);
                addCheckPoint(250, -200, 220);
                addCheckPoint(195, -270, 190);
                addCheckPoint(80, -285, 170);
                addCheckPoint(-25, -270, 160);
                addCheckPoint(-70, -190, 60);
                //patches:
                addPatch(92, 130, 90, 30);
                addPatch(210, -225, 90, 50);
                addPatch(-300, 150, 40, 200);
            }
            break;
            //----------------- level 10 ----------------
            case 10: {
                out(250, 70, 4);
                cars(122, 3);
                //curbs:
                addJoinedCurb(-286, -39, 0, 4);
                addJoinedCurb(-40, -245, 4, 4);
                addJoinedCurb(280, -245, 4, 4);
                addJoinedCurb(0, 187, 5, 1);
                addCurb(0, -50, 2);
                // Join 5 on type 5: base point 120 at angle 270, then 27 at angle 180, with
                // joinAngle 180.
                addJoinedCurb(174, 70, 5, 5);
                addJoinedCurb(120, -124, 3, 1);
                // Join 6 on the same type: base point 120 at angle 270, then 27 at angle 0, again
                // with joinAngle 180.
                addJoinedCurb(-164, 70, 5, 6);
                addJoinedCurb(-164, -164, 4, 1);
                //checks:
                addCheckPoint(250, 170, 90);
                addCheckPoint(210, 250, 180);
                addCheckPoint(135, 250, 220);
                addCheckPoint(100, 170, 290);
                addCheckPoint(80, 90, 250);
                addCheckPoint(35, 10, 180);
                addCheckPoint(-40, 10, 140);
                addCheckPoint(-80, 90, 70);
                addCheckPoint(-100, 170, 110);
                addCheckPoint(-135, 250, 180);
                addCheckPoint(-215, 250, 220);
                addCheckPoint(-250, 170, 310);
                addCheckPoint(-240, 90, 280);
                addCheckPoint(-220, -10, 280);
                addCheckPoint(-220, -100, 270);
                addCheckPoint(-230, -200, 260);
                addCheckPoint(-210, -280, 0);
                addCheckPoint(-140, -280, 40);
                addCheckPoint(-110, -200, 110);
                addCheckPoint(-80, -130, 0);
                addCheckPoint(0, -130, 320);
                addCheckPoint(80, -205, 340);
                addCheckPoint(160, -205, 40);
                addCheckPoint(210, -150, 100);
                addCheckPoint(250, -75, 70);
                //patches:
                addPatch(65, 260, 80, 30);
                addPatch(-270, 40, 30, 120);
                addPatch(-250, -315, 100, 34);
                addPatch(220, -220, 80, 40);
            }
            break;
            //----------------- level 11 ----------------
            case 11: {
                // Start (-280, 0) maps the level origin to (frameWidth/2 + 280, 161).
                out(-280, 0, 4);
                cars(120, 3);
                //curbs:
                addCurb(-200, 0, 5);
                addJoinedCurb(-80, 187, 5, 1);
                addJoinedCurb(-80, -185, 5, 4);
                // addCurb takes no join value, so this 300-long vertical curb gets no join point
                // from this class.
                addCurb(51, -9, 5);
                addJoinedCurb(165, 111, 1, 4);
                addJoinedCurb(111, -183, 1, 5);
                addJoinedCurb(246, -39, 1, 1);
                //checks:
                addCheckPoint(-280, 100, 90);
                addCheckPoint(-240, 180, 0);
                addCheckPoint(-160, 180, 315);
                addCheckPoint(-150, 100, 225);
                addCheckPoint(-120, 5, 315);
                addCheckPoint(-40, 5, 45);
                addCheckPoint(-20, 90, 120);
                addCheckPoint(10, 170, 20);
                addCheckPoint(90, 170, 315);
                addCheckPoint(210, 170, 0);
                addCheckPoint(280, 150, 270);
                addCheckPoint(280, 70, 225);
                addCheckPoint(200, 35, 160);
                addCheckPoint(130, 0, 270);
                addCheckPoint(130, -80, 315);
                addCheckPoint(180, -115, 30);
                addCheckPoint(230, -150, 270);
                addCheckPoint(230, -220, 225);
                addCheckPoint(150, -250, 135);
                addCheckPoint(70, -250, 180);
                addCheckPoint(-10, -220, 90);
                addCheckPoint(-15, -150, 45);
                addCheckPoint(-15, -80, 90);
                addCheckPoint(-40, -5, 180);
                addCheckPoint(-120, -5, 225);
                addCheckPoint(-130, -100, 300);
                addCheckPoint(-160, -180, 180);
                addCheckPoint(-240, -180, 145);
                addCheckPoint(-280, -100, 50);
                //patches:
                addPatch(-250, 240, 100, 20);
                addPatch(200, -265, 100, 30);
            }
            break;
            //----------------- level 12 ----------------
            case 12: {
                out(280, -50, 4);
                // Start speed 124 gives traffic speeds 130, 128 and 126.
                cars(124, 3);
                //curbs:
                addCurb(200, -50, 5);
                addJoinedCurb(80, 187, 5, 1);
                addCurb(-90, 180, 1);
                addCurb(-180, 60, 1);

                addJoinedCurb(-186, -79, 2, 4);
                addJoinedCurb(8, -79, 0, 4);
                // Type 2 is the 300-long curb at angle 0 with mod 2.
                addCurb(-50, -230, 2);
                //checks:
                addCheckPoint(280, 50, 90);
                addCheckPoint(240, 130, 180);
                addCheckPoint(160, 130, 225);
                addCheckPoint(135, 50, 300);
                addCheckPoint(100, -90, 250);
                addCheckPoint(5, -145, 180);
                addCheckPoint(-150, -170, 210);
                addCheckPoint(-230, -190, 270);
                addCheckPoint(-230, -270, 315);
                addCheckPoint(-150, -295, 45);
                addCheckPoint(50, -295, 0);
                addCheckPoint(130, -270, 90);
                addCheckPoint(130, -190, 135);
                addCheckPoint(110, -160, 140);
                addCheckPoint(90, -60, 110);
                addCheckPoint(5, -10, 215);
                addCheckPoint(-220, -10, 180);
                addCheckPoint(-300, 20, 90);
                addCheckPoint(-300, 100, 45);
                addCheckPoint(-220, 120, 315);
                addCheckPoint(-50, 120, 0);
                addCheckPoint(30, 140, 90);
                addCheckPoint(30, 220, 135);
                addCheckPoint(-50, 240, 215);
                addCheckPoint(-130, 240, 180);
                addCheckPoint(-210, 220, 270);
                addCheckPoint(-210, 140, 315);
                addCheckPoint(-135, 120, 30);
                addCheckPoint(-70, 100, 290);
                addCheckPoint(-20, 50, 240);
                addCheckPoint(80, -65, 310);
                addCheckPoint(120, -160, 290);
                addCheckPoint(160, -230, 0);
                addCheckPoint(240, -230, 40);
                addCheckPoint(280, -150, 125);
                //patches:
                addPatch(150, 180, 100, 20);
                addPatch(-290, -250, 30, 100);
            }
            break;
            //----------------- level 13 ----------------
            case 13: {
                out(-280, -120, 4);
                cars(122, 3);
                //curbs:
                addCurb(-200, -120, 5);
                addJoinedCurb(-186, 121, 2, 4);
                addCurb(-100, 240, 2);
                addCurb(80, -30, 5);
                addJoinedCurb(154, -150, 0, 4);
                addCurb(240, 80, 5);
                addJoinedCurb(166, 200, 0, 1);
                addJoinedCurb(286, -239, 0, 1);
                addJoinedCurb(-40, -285, 3, 4);
                //checks:
                addCheckPoint(-280, -20, 90);
                addCheckPoint(-240, 60, 0);
                addCheckPoint(-160, 40, 315);
                addCheckPoint(-85, 65, 0);
                addCheckPoint(-5, 80, 90);
                addCheckPoint(-5, 160, 135);
                addCheckPoint(-90, 180, 215);
                addCheckPoint(-200, 180, 180);
                addCheckPoint(-280, 200, 90);
                addCheckPoint(-280, 280, 45);
                addCheckPoint(-200, 300, 315);
                addCheckPoint(0, 300, 0);
                addCheckPoint(80, 280, 270);
                addCheckPoint(80, 200, 225);
                addCheckPoint(40, 150, 160);
                addCheckPoint(20, 70, 250);
                addCheckPoint(20, -130, 270);
                addCheckPoint(40, -210, 0);
                addCheckPoint(100, -210, 45);
                addCheckPoint(150, -210, 0);
                addCheckPoint(230, -190, 90);
                addCheckPoint(230, -110, 135);
                addCheckPoint(160, -70, 200);
                addCheckPoint(120, 120, 105);
                addCheckPoint(85, 160, 130);
                addCheckPoint(85, 240, 45);
                addCheckPoint(160, 265, 315);
                addCheckPoint(280, 260, 355);
                addCheckPoint(300, 180, 225);
                addCheckPoint(300, -20, 270);
                addCheckPoint(280, -100, 220);
                // The points (230, -190) and next (150, -210) were both used earlier with other
                // directions; each call still creates a separate CheckPoint with the next index,
                // so the route passes these spots twice.
                addCheckPoint(230, -190, 240);
                addCheckPoint(150, -210, 140);
                addCheckPoint(0, -210, 180);
                addCheckPoint(-80, -210, 225);
                addCheckPoint(-120, -250, 270);
                addCheckPoint(-160, -300, 180);
                addCheckPoint(-240, -300, 135);
                addCheckPoint(-280, -220, 45);
                //patches:
                addPatch(0, -235, 100, 30);
                addPatch(50, 150, 30, 100);
            }
            break;
            //----------------- level 14 ----------------
            case 14: {
                out(280, 120, 4);
                cars(122, 3);
                //curbs:
                addCurb(200, 120, 5);
                addJoinedCurb(220, -54, 0, 5);
                addJoinedCurb(286, -159, 0, 1);
                addJoinedCurb(80, -285, 3, 4);
                addJoinedCurb(80, -91, 5, 4);
                addJoinedCurb(-186, -39, 2, 4);
                addCurb(-240, 160, 4);
                addCurb(-114, 160, 4);
                addJoinedCurb(0, 180, 1, 4);
                // Type 3 is 100 long at 90 degrees with mod 0.
                addCurb(-240, -200, 3);
                addJoinedCurb(-126, -220, 1, 4);
                //checks:
                addCheckPoint(280, 220, 90);
                addCheckPoint(240, 300, 180);
                addCheckPoint(160, 300, 225);
                addCheckPoint(130, 220, 300);
                addCheckPoint(120, 140, 225);
                addCheckPoint(45, 115, 160);
                addCheckPoint(-80, 40, 220);
                addCheckPoint(-150, 40, 135);
                addCheckPoint(-175, 120, 45);
                addCheckPoint(-175, 200, 90);
                addCheckPoint(-200, 280, 180);
                addCheckPoint(-280, 280, 225);
                addCheckPoint(-300, 200, 315);
                addCheckPoint(-300, 120, 270);
                addCheckPoint(-280, 40, 0);
                addCheckPoint(-205, 25, 45);
                addCheckPoint(-80, 20, 0);
                addCheckPoint(-5, 0, 270);
                // Eighteen checkpoints precede this call, so cPoints.size() is 18 and that is the
                // index it receives.
                addCheckPoint(-5, -80, 225); //at 18
                addCheckPoint(-85, -100, 150);
                addCheckPoint(-200, -120, 200);
                addCheckPoint(-280, -120, 250);
                addCheckPoint(-305, -200, 315);
                addCheckPoint(-280, -280, 340);

                addCheckPoint(-220, -290, 45);
                addCheckPoint(-90, -290, 0);
                addCheckPoint(-10, -260, 90);

                addCheckPoint(0, -180, 130);
                addCheckPoint(15, 10, 85);
                addCheckPoint(40, 90, 0);
                addCheckPoint(120, 90, 315);

                addCheckPoint(140, 10, 225);
                addCheckPoint(140, -45, 270);
                addCheckPoint(160, -110, 0);
                addCheckPoint(225, -110, 45);
                addCheckPoint(300, -90, 80);
                addCheckPoint(280, 0, 135);
                //patches:
                addPatch(-40, -100, 30, 100);
                addPatch(110, 100, 30, 100);
            }
            break;
            //----------------- level 15 ----------------
            case 15: {
                out(-280, 120, 4);
                cars(122, 3);
                //curbs:
                addJoinedCurb(-286, -119, 0, 4);
                addCurb(-200, 120, 5);
                // Join 2 on type 5: base point 120 at angle 90, then 27 at angle 180, with
                // joinAngle 180.
                addJoinedCurb(-146, -120, 5, 2);
                addJoinedCurb(28, -40, 2, 4);
                addJoinedCurb(68, -154, 4, 1);
                addJoinedCurb(-40, -245, 4, 4);
                addJoinedCurb(246, -159, 1, 1);
                addCurb(42, 223, 2);
                addCurb(80, 89, 2);
                //checks:
                addCheckPoint(-280, 220, 90);
                addCheckPoint(-240, 300, 0);
                addCheckPoint(-160, 300, 315);
                addCheckPoint(-140, 220, 225);
                addCheckPoint(-125, 130, 280);
                addCheckPoint(-100, 50, 0);
                addCheckPoint(-20, 25, 45);
                addCheckPoint(180, 25, 0);
                addCheckPoint(260, 50, 90);
                addCheckPoint(260, 130, 135);
                addCheckPoint(180, 155, 225);
                addCheckPoint(-60, 155, 180);
                addCheckPoint(-135, 185, 90);
                addCheckPoint(-135, 260, 45);
                addCheckPoint(-60, 295, 315);
                addCheckPoint(160, 295, 0);
                addCheckPoint(220, 260, 270);
                addCheckPoint(250, 200, 230);
                // (260, 50) was already used with direction 90; this second pass has direction 275
                // and its own later index.
                addCheckPoint(260, 50, 275);
                addCheckPoint(205, -80, 240);
                addCheckPoint(135, -105, 160);
                addCheckPoint(125, -200, 260);
                addCheckPoint(110, -280, 180);
                addCheckPoint(40, -280, 135);
                addCheckPoint(20, -200, 60);
                addCheckPoint(0, -115, 160);
                addCheckPoint(-75, -115, 220);
                addCheckPoint(-85, -190, 315);
                addCheckPoint(-85, -230, 270);
                addCheckPoint(-105, -300, 180);
                addCheckPoint(-185, -300, 145);
                addCheckPoint(-210, -220, 50);
                addCheckPoint(-210, -140, 90);
                addCheckPoint(-240, -60, 150);
                addCheckPoint(-280, 20, 80);
                //patches:
                addPatch(235, 50, 30, 100);
                addPatch(-200, -265, 100, 30);
            }
            break;
        }
    }

    /**
     * Shifts only the position by frame center minus start; width and height pass to Patch
     * unchanged. With level 1's start (-250, -70) the patch at (-200, 50) goes to (frameWidth/2 +
     * 50, 280).
     */
    private void addPatch(float x, float y, float width, float height) {
        float px = x + ((frameWidth / 2) - offsetX);
        float py = y + ((frameHeight / 2) - offsetY);
        patches.add(new Patch(px, py, width, height));
    }

    /**
     * Stores laps and offsets, then builds a square boundary around the level origin from four
     * 60-long corner curbs, two 380-long side curbs and two 620-long top and bottom curbs, and
     * adds eight patches outside it.
     */
    private void out(int startX, int startY, int lapRound) {
        laps = lapRound;
        offsetX = startX;
        offsetY = startY;
        // Frame position of level origin (0, 0), which is the frame center minus the start with y
        // raised by 1; for level 1 that is (frameWidth/2 + 250, 231).
        float x = ((frameWidth / 2) - startX);
        float y = ((frameHeight / 2) - startY + 1);
        // Half-width of the boundary square, so the corner curbs are placed 360 from the origin
        // point in both axes.
        float reach = 360;
        //corners
        Curb.center.set(x, y);
        // Curb.center is static, so the last out call decides it for every curb; the corners are
        // 60 long with angles 0, 270, 90 and 180.
        Curb topLeft = new Curb(x - reach, y + reach, 60, 0);
        // Boundary curbs use mod 5 for corners, 4 for sides and 3 for top and bottom, distinct
        // from the 0 to 2 that addCurb and addJoinedCurb assign by length.
        topLeft.mod = 5;
        curbs.add(topLeft);
        Curb topRight = new Curb(x + reach, y + reach, 60, 270);
        topRight.mod = 5;
        curbs.add(topRight);
        Curb bottomLeft = new Curb(x - reach, y - reach, 60, 90);
        bottomLeft.mod = 5;
        curbs.add(bottomLeft);
        Curb bottomRight = new Curb(x + reach, y - reach, 60, 180);
        bottomRight.mod = 5;
        curbs.add(bottomRight);
        //midway curbs
        float lY;
        //left side:
        if (topLeft.position.y < 350) {
            //if screen too short:
            lY = topLeft.position.y - 220;
        } else if (bottomLeft.position.y > -30) {
            //if still inside screen, move up
            lY = bottomLeft.position.y + 220;
        } else {
            //smallest possible for screen:
            lY = topLeft.position.y - 180;
            // Vertical center of the side curbs: 220 below the top corner if it is under 350, else
            // 220 above the bottom corner if that is over -30, else 180 below the top and then
            // down by 40, at least once, until within 20 of 160, the frame's vertical middle. A
            // start of 411 steps through 371, 331, 291, 251 and 211 and stops at 171.
            do {
                lY -= 40;
            } while (Math.abs(160 - lY) > 20);
        }
        //left curb
        Curb leftCurb = new Curb(x - reach, lY, 380, 90);
        // Both side curbs share lY and run at 90 degrees, one at x minus reach and one at x plus
        // reach.
        leftCurb.mod = 4;
        curbs.add(leftCurb);
        //right curb
        Curb rightCurb = new Curb(x + reach, lY, 380, 90);
        rightCurb.mod = 4;
        curbs.add(rightCurb);
        //up and down:
        float uX;
        // Horizontal center of the top and bottom curbs, chosen like lY: 340 left of the top-right
        // corner if that is left of frameWidth + 30, else 340 right of the top-left corner if that
        // is right of -30, else 300 left of the top-right corner and then down by 40, at least
        // once, until within 20 of frameWidth/2.
        if (topRight.position.x < frameWidth + 30) {
            //if screen too narrow:
            uX = topRight.position.x - 340;
        } else if (topLeft.position.x > -30) {
            //if still inside screen, move right
            uX = topLeft.position.x + 340;
        } else {
            //smallest possible for screen:
            uX = topRight.position.x - 300;
            do {
                uX -= 40;
            } while (Math.abs((frameWidth / 2) - uX) > 20);
        }
        //top curb
        Curb topCurb = new Curb(uX, y + reach, 620, 0);
        // Top and bottom curbs share uX and are 620 long at angle 0, at y plus and minus reach.
        topCurb.mod = 3;
        curbs.add(topCurb);
        //bottom curb
        Curb bottomCurb = new Curb(uX, y - reach, 620, 0);
        bottomCurb.mod = 3;
        curbs.add(bottomCurb);

        // These use level coordinates like the level's own patches, so they depend on the offsets
        // set above; each given point lies beyond 360 in x or y, outside the boundary square.
        addPatch(-500f, -100f, 20, 160);
        addPatch(-540f, -130f, 60, 100);
        addPatch(-20f, 480f, 60, 60);
        addPatch(170, 520, 120, 40);
        addPatch(500f, 150f, 40, 80);
        addPatch(540f, 100f, 40, 180);
        addPatch(460f, -250f, 40, 60);
        addPatch(0f, -500f, 160, 30);
    }

    /**
     * Places a curb with no join point; typ % 3 picks length 100, 180 or 300 and mod 0, 1 or 2,
     * and typ / 3 picks angle 0, 90, 45 or 135. For example typ 4 is 180 long at 90 degrees with
     * mod 1, and any typ outside 0 to 11 keeps length 0, angle 0 and mod 0.
     */
    private void addCurb(float x, float y, int typ) {
        // Same shift as every level helper: frame center minus start offset added to the level
        // coordinates.
        float px = x + ((frameWidth / 2) - offsetX);
        float py = y + ((frameHeight / 2) - offsetY);

        float length = 0;
        float angle = 0;
        int mod = 0;
        switch (typ) {
            case 0:
                length = 100;
                mod = 0;
                break;
            case 1:
                length = 180;
                mod = 1;
                break;
            case 2:
                length = 300;
                mod = 2;
                break;
            case 3:
                length = 100;
                angle = 90;
                mod = 0;
                break;
            case 4:
                length = 180;
                angle = 90;
                mod = 1;
                break;
            case 5:
                length = 300;
                angle = 90;
                mod = 2;
                break;
            case 6:
                length = 100;
                angle = 45;
                mod = 0;
                break;
            case 7:
                length = 180;
                angle = 45;
                mod = 1;
                break;
            case 8:
                length = 300;
                angle = 45;
                mod = 2;
                break;
            case 9:
                length = 100;
                angle = 135;
                mod = 0;
                break;
            case 10:
                length = 180;
                angle = 135;
                mod = 1;
                break;
            case 11:
                length = 300;
                angle = 135;
                mod = 2;
                break;
        }

        Curb curb = new Curb(px, py, length, angle);
        curb.mod = mod;
        curbs.add(curb);
    }

    //join: 1-3 at the forward end of the curb (1 on its axis, 2 and 3 to either side)
    //4-6 at the back end (4 on its axis, 5 and 6 to either side)

    private void addJoinedCurb(float x, float y, int typ, int join) {
        // Uses the same typ table as addCurb, then sets curb.join and joinAngle from join; an
        // out-of-range typ leaves length 0 and angle 0, which also shrinks the join distances
        // below zero.
        float px = x + ((frameWidth / 2) - offsetX);
        float py = y + ((frameHeight / 2) - offsetY);
        float length = 0;
        float angle = 0;
        int mod = 0;
        switch (typ) {
            case 0:
                length = 100;
                mod = 0;
                break;
            case 1:
                length = 180;
                mod = 1;
                break;
            case 2:
                length = 300;
                mod = 2;
                break;
            case 3:
                length = 100;
                angle = 90;
                mod = 0;
                break;
            case 4:
                length = 180;
                angle = 90;
                mod = 1;
                break;
            case 5:
                length = 300;
                angle = 90;
                mod = 2;
                break;
            case 6:
                length = 100;
                angle = 45;
                mod = 0;
                break;
            case 7:
                length = 180;
                angle = 45;
                mod = 1;
                break;
            case 8:
                length = 300;
                angle = 45;
                mod = 2;
                break;
            case 9:
                length = 100;
                angle = 135;
                mod = 0;
                break;
            case 10:
                length = 180;
                angle = 135;
                mod = 1;
                break;
            case 11:
                length = 300;
                angle = 135;
                mod = 2;
                break;
        }
        Curb curb = new Curb(px, py, length, angle);
        curb.mod = mod;
        // tempPos holds the intermediate base point for the side joins 2, 3, 5 and 6; joins 1 and
        // 4 never read it.
        Vector2 tempPos = new Vector2();
        // join is always a fresh vector here, so for a join value outside 1 to 6 it keeps its
        // initial value and joinAngle is not written.
        curb.join = new Vector2();
        switch (join) {
            case 1:
                curb.joinAngle = angle;
                // Axis join at the forward end, 3 short of half the length from the curb point;
                // for a 180-long curb the distance is 87.
                curb.join.setPoss(angle, (length / 2) - 3, px, py);
                break;
            case 2:
                curb.joinAngle = 90 + angle;
                // Side join: first length/2 - 30 along the curb's angle, then 27 sideways at angle
                // + 90; for a 300-long curb that is 120 then 27.
                tempPos.setPoss(angle, (length / 2) - 30, px, py);
                curb.join.setPoss(90 + angle, 27, tempPos);
                break;
            case 3:
                curb.joinAngle = 90 + angle;
                tempPos.setPoss(angle, (length / 2) - 30, px, py);
                // Same base point as join 2 but moved 27 at angle - 90; joinAngle is still angle +
                // 90, the same line as join 2.
                curb.join.setPoss(angle - 90, 27, tempPos);
                break;
            case 4:
                curb.joinAngle = angle;
                // Back end on the axis: angle + 180 with the same length/2 - 3 distance as join 1.
                curb.join.setPoss(180 + angle, (length / 2) - 3, px, py);
                break;
            case 5:
                curb.joinAngle = 90 + angle;
                // Side join at the back end: base point length/2 - 30 at angle + 180, then 27 at
                // angle + 90.
                tempPos.setPoss(180 + angle, (length / 2) - 30, px, py);
                curb.join.setPoss(90 + angle, 27, tempPos);
                break;
            case 6:
                curb.joinAngle = 90 + angle;
                tempPos.setPoss(180 + angle, (length / 2) - 30, px, py);
                // Opposite side of join 5: same base point, then 27 at angle - 90.
                curb.join.setPoss(angle - 90, 27, tempPos);
                break;
        }
        curbs.add(curb);
    }


    /**
     * Maps the point like the other helpers and passes direction through unchanged; the levels use
     * degree values from 0 to 355.
     */
    private void addCheckPoint(float x, float y, float direction) {
        float px = x + ((frameWidth / 2) - offsetX);
        float py = y + ((frameHeight / 2) - offsetY);
        // size() is read before add, so the first checkpoint gets 0 and the n-th gets n - 1;
        // repeated positions still get separate indices.
        cPoints.add(new CheckPoint(px, py, direction, cPoints.size()));
    }

    /**
     * Adds the player car relative to the frame center only, without the start offset, so it lands
     * where out maps the level's start.
     */
    private void car(float x, float y) {
        float px = x + (frameWidth / 2);
        float py = y + (frameHeight / 2);
        cars.add(new Car(px, py));
    }

    /**
     * Adds no traffic cars behind the player car, each one stepped in position from the previous
     * one, with speeds falling by 2 from startSpeed + 2 * no.
     */
    private void cars(int startSpeed, int no) {
        // For startSpeed 120 and no 3 this is 126.
        float speed = (no * 2) + startSpeed;
        // Reads index 0, so the player car must already be in the list; on an empty ArrayList get
        // throws IndexOutOfBoundsException.
        Vector2 pos = cars.get(0).position.cpy();
        for (int c = 0; c < no; c++) {
            // pos carries over between iterations, so the steps add up: relative to the player car
            // the three cars sit at (+12, +20), (0, +40) and (+12, +60).
            pos.y += 20;
            pos.x += (c % 2 == 0) ? 12 : -12;
            // Speeds for 120 and 3 are 126, 124 and 122; for any no of at least 1 the last car
            // gets startSpeed + 2.
            cars.add(new TraficCar(pos.x, pos.y, speed - (c * 2)));
        }
    }
}
