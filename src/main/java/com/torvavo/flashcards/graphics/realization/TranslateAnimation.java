/*
 * Moves a graphic object's translation from a start point to an end point over a fixed duration,
 * driven by the elapsed milliseconds passed to each update. Start and end come either from the
 * object's current position plus deltas, or directly from the caller.
 */
package com.torvavo.flashcards.graphics.realization;

import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

public class TranslateAnimation extends GraphicAnimation {
   private long duration;

   private float startX;
   private float endX;
   private float startY;
   private float endY;
   private float startZ;
   private float endZ;

   private boolean isConst = false;

   public TranslateAnimation(GraphicObject ob, long durationMilis, float deltaX, float deltaY, float deltaZ) {
      duration = durationMilis;

      startX = ob.getTranslateX();
      startY = ob.getTranslateY();
      startZ = ob.getTranslateZ();

      endX = startX + deltaX;
      endY = startY + deltaY;
      endZ = startZ + deltaZ;
   }

   public TranslateAnimation(GraphicObject ob,
                             long durationMilis,
                             float startX, float endX,
                             float startY, float endY,
                             float startZ, float endZ){
      duration = durationMilis;

      this.startX = startX;
      this.startY = startY;
      this.startZ = startZ;

      this.endX = endX;
      this.endY = endY;
      this.endZ = endZ;
   }


   @Override
   protected boolean onUpdate(GraphicObject ob, long time) {

      float relativeTime;

      // Time past the end is clamped, so the last call places the object exactly on the end point
      // and then reports that it is done.
      if (time > duration) {
         time = duration;
      }
      relativeTime = (float)time/(float)duration;

      if (isConst) {
      ob.setTranslateX(startX + (relativeTime * (endX - startX)));
      ob.setTranslateY(startY + (relativeTime * (endY - startY)));
      ob.setTranslateZ(startZ + (relativeTime * (endZ - startZ)));
      }
      else {
         ob.setTranslateX(startX + (relativeTime * (endX - startX)* (2f-relativeTime)));
         ob.setTranslateY(startY + (relativeTime * (endY - startY)* (2f-relativeTime)));
         ob.setTranslateZ(startZ + (relativeTime * (endZ - startZ)* (2f-relativeTime)));
      }

      return time < duration;
   }
}
