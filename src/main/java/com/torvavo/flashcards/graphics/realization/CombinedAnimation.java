/*
 * Swings a card with simulated physics, then eases it onto 90 or 270 degrees. While
 * postRotateStart is zero, each update runs a NewMagnetAnimation that moves the shared card. The
 * handover happens when the card moves into a window just below or above a resting angle, or
 * enters the sector picked at construction. At that point the time is stored and a new
 * PostRotateAnimation takes over, getting time measured from that moment. The magnet phase always
 * returns true, so the whole animation ends only when the easing phase does.
 */
package com.torvavo.flashcards.graphics.realization;

import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

public class CombinedAnimation extends GraphicAnimation {



   private NewMagnetAnimation magnet;
   private PostRotateAnimation postRotate;
   private long postRotateStart = 0;
   private float postRotateBase;
   private float postRotateDelta;
   private NewCard20 card;
   private int changeSector;
   private float startSign;



   public CombinedAnimation(final NewCard20 card, float cardHeight, float magnetY, float magnetForce, float frictionForce, float initialSpeed, float maxSpeed, float rotationX_base, float rotationX_delta, float maxRotationSpeed) {
      super();
      magnet = new NewMagnetAnimation(card, cardHeight, magnetY, magnetForce, frictionForce, initialSpeed, maxSpeed, maxRotationSpeed);
      postRotate = new PostRotateAnimation(card, rotationX_base, rotationX_delta);
      this.postRotateDelta = rotationX_delta;
      this.postRotateBase = rotationX_base;
      this.card = card;
      startSign = Math.signum(initialSpeed);
      // Picks the sector whose entry ends the swing, from the start sector and the sign of the
      // initial speed. For example, starting in sector 0 with positive speed ends on entering
      // sector 1. A sector not listed leaves changeSector at 0.
      switch (card.getSector(card.getRotationX())) {
         case 0:
            changeSector = startSign > 0 ? 1 : 2;
            break;
         case 1:
            changeSector = startSign > 0 ? 3 : 0;
            break;
         case 2:
            changeSector = startSign > 0 ? 3 : 0;
            break;
         case 3:
            changeSector = startSign > 0 ? 1 : 2;
            break;
      }
   }

   @Override
   protected boolean onUpdate(GraphicObject wheel, long currentTime) {

         float rotationX = card.getRotationX();
         if (postRotateStart == 0){
            magnet.onUpdate(wheel, currentTime);
            float rotationXafter = card.getRotationX();
            float delta=rotationXafter-rotationX;
            float newSign=Math.signum(delta);
            // A jump of more than 270 degrees in one step is read as crossing the 0/360 seam, so
            // the direction sign is flipped.
            if (Math.abs(delta)>270) newSign*=-1;
            // If one step moves more than twice postRotateDelta across a sector boundary, the card
            // is put back at the near edge of the settling window, so the window test below still
            // sees it. With a delta of 5, moving up out of sector 0 gives 85.
            if (postRotateStart==0 && Math.abs(delta)>postRotateDelta*2 && card.getSector(rotationX)!=card.getSector(rotationXafter)){
               if (card.getSector(rotationX)==0 && newSign>0) card.setRotationX(90-postRotateDelta);
               if (card.getSector(rotationX)==1 && newSign<0) card.setRotationX(90+postRotateDelta);
               if (card.getSector(rotationX)==2 && newSign>0) card.setRotationX(270-postRotateDelta);
               if (card.getSector(rotationX)==3 && newSign<0) card.setRotationX(270+postRotateDelta);
            }
            if (postRotateStart==0 && ((card.getRotationX()<=90+postRotateDelta && card.getRotationX()>=90 && newSign<0) || (card.getRotationX()>=90-postRotateDelta&&card.getRotationX()<=90&&newSign>0) || (card.getRotationX()<=270+postRotateDelta&& card.getRotationX()>=270 && newSign<0) || (card.getRotationX()>=270-postRotateDelta && card.getRotationX()<=270 && newSign>0) || (card.getSector(card.getRotationX())==changeSector))){
               postRotateStart=currentTime;
               float rotationDelta;
               // Remaining turn to the resting angle: sectors 0 and 1 settle on 90, sectors 2 and
               // 3 on 270. A card at 84 gets rotationDelta 6.
               switch (card.getSector(card.getRotationX())) {
                  case 0:
                     rotationDelta=90-card.getRotationX();
                     break;
                  case 1:
                     rotationDelta=90-card.getRotationX();
                     break;
                  case 2:
                     rotationDelta=270-card.getRotationX();
                     break;
                  case 3:
                     rotationDelta=270-card.getRotationX();
                     break;
                  default:
                     rotationDelta=0;
                     break;
               }
               postRotate = new PostRotateAnimation(card, postRotateBase, rotationDelta);
            }
            return true;
         }
         else{
            return postRotate.onUpdate(wheel, currentTime-postRotateStart);
         }


   }

}
