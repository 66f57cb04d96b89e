/*
 * Simulates a card swinging between two opposite magnet points with friction, moving the card on
 * each update. Each step sums the force at the card's angle and at the opposite angle and doubles
 * it. It advances the stored angle by the current speed, converted from radians to degrees. It
 * then applies the force minus friction to the speed and caps it at maxRotationSpeed. A force that
 * is infinite or NaN ends the animation.
 */
package com.torvavo.flashcards.graphics.realization;

import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

public class NewMagnetAnimation extends GraphicAnimation {

   private long lastUpdate;
   private NewCard20 card;
   private float magnetY;
   private float cardHeight;
   private float magnetForce;
   private float frictionForce;
   private float vmax;
   private float speed;
   private float startSpeed;
   private float maxRotationSpeed;

   /**
    * Running angle in degrees, seeded from the card and written back each step. This class adds to
    * it without wrapping it into 0-360.
    */
   private float angle;


   public NewMagnetAnimation(NewCard20 card, float cardHeight, float magnetY, float magnetForce, float frictionForce, float initialSpeed, float maxSpeed, float maxRotationSpeed) {
      this.card = card;
      this.cardHeight = cardHeight;
      this.magnetY = cardHeight;
      this.frictionForce = frictionForce;
      this.magnetForce = magnetForce;
      speed=initialSpeed;
      startSpeed=initialSpeed;
      this.vmax = maxSpeed;
      this.angle = card.getRotationX();
      this.maxRotationSpeed = maxRotationSpeed;

   }

   @Override
   protected boolean onUpdate(GraphicObject ob, long currentTime) {

      float dt = ((float)currentTime-lastUpdate)/1000f;
      float angleVsWaveForm1=card.getRotationX();
      float angleVsWaveForm2=(card.getRotationX()+180)%360;
      lastUpdate = currentTime;

      float directedForce;
      float rotationForce=0;
      directedForce=(magnetForce(angleVsWaveForm1)+magnetForce(angleVsWaveForm2))*2;
      if (Float.isInfinite(directedForce) || Float.isNaN(directedForce)) return false;
      angle += Math.toDegrees(speed*dt);
      card.setRotationX(angle);
      rotationForce=Math.abs(speed)*frictionForce;
      speed+=(directedForce-Math.signum(speed)*rotationForce)*dt;
      if (Math.abs(speed)>maxRotationSpeed) speed=maxRotationSpeed*Math.signum(speed);

      return true;
   }




   private float magnetForce(float degrees){
      float rotationForce=0;
      // The distance from the half-height point to the base runs from 0.5 to 1.5 card heights,
      // keeping the acos argument within -1..1. The force is 0 at 90 and 270, and about
      // 0.71*magnetForce in size at 0 degrees.
      float distanceToCardBase = (float)Math.sqrt(Math.pow( (float)(cardHeight/2.0f * Math.cos(Math.toRadians(degrees))),2.0) + Math.pow((cardHeight-(float)(cardHeight/2.0f * Math.sin(Math.toRadians(degrees)))),2.0));
      float relative = distanceToCardBase/cardHeight;
      float angleBetweenMagnetAndCardBase = (float)Math.acos(relative-3.0f/(4.0f*relative));
      float magnetic=magnetForce*(float)Math.exp(2*(1-distanceToCardBase/(1f*cardHeight)));
      rotationForce = magnetic * (float)Math.cos(Math.abs(Math.PI/2-angleBetweenMagnetAndCardBase));
      int multiplier=1;
      // Sectors 1 and 2 push negative, and every other sector pushes positive.
      if (card.getSector(degrees)==1||card.getSector(degrees)==2) multiplier=-1;
      return multiplier*Math.abs(rotationForce);
   }
}
