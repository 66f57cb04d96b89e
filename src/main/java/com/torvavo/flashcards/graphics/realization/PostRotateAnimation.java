/*
 * Eases the card's rotation from its angle at construction toward that angle plus delta, leaving
 * delta/base^seconds still to go.
 */
package com.torvavo.flashcards.graphics.realization;

import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

public class PostRotateAnimation extends GraphicAnimation {

   private float stopLimit=1;
   private NewCard20 card;
   private float base;
   private float delta;
   private float startX;

   public PostRotateAnimation(NewCard20 card, float rotationX_base, float rotationX_delta) {
      this.card = card;
      this.base=rotationX_base;
      this.delta=rotationX_delta;
      this.startX=card.getRotationX();
   }

   @Override
   protected boolean onUpdate(GraphicObject ob, long time) {
   float newAngle;
      // Once less than one degree remains, the card snaps onto the target and false is returned.
      // With base 10 and delta 6 this happens after one second. base must exceed 1 for the gap to
      // shrink.
      if (Math.abs(delta/(float)Math.pow(base,time/1000f))<stopLimit){
         newAngle=startX+delta;
         }
      else {
         newAngle=startX+delta-delta/(float)Math.pow(base,time/1000f);
         }
      card.setRotationX(newAngle);
      return Math.abs(delta/(float)Math.pow(base,time/1000f))>stopLimit;
   }
}
