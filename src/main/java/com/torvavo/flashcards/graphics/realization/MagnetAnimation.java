/*
 * Advances a card's rotation by integrating a simulated torque from magnets above and below the
 * pivot, against friction that grows with speed. Each update finds the card edge for the current
 * angle, its distance to each magnet, an exponential strength per magnet and the angle at which
 * that force acts. It then combines the vertical-magnet contributions with friction. The resulting
 * speed is passed to the card, and the rotation advances by the speed from before the update.
 * Every update returns true.
 */
package com.torvavo.flashcards.graphics.realization;

import android.graphics.PointF;

import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

public class MagnetAnimation extends GraphicAnimation {

   private long lastUpdate;
   private NewCard card;
   private float magnetY;
   private float cardHeight;
   private float magnetForce;
   private float frictionForce;
   private float vmax;
   private float speed;


   public MagnetAnimation(NewCard card, float cardHeight, float magnetY, float magnetForce, float frictionForce, float initialSpeed, float maxSpeed) {
      this.card = card;
      this.cardHeight = cardHeight;
      // Magnet distance is measured from the pivot, so the given offset is added to the card
      // height.
      this.magnetY=cardHeight+magnetY;
      this.frictionForce=frictionForce;
      this.magnetForce=magnetForce;
      this.speed=initialSpeed;
      this.vmax=maxSpeed;
   }

   @Override
   protected boolean onUpdate(GraphicObject wheel, long currentTime) {
      boolean result = true;
/*  developing the equations
* Fm=c*kf/d (with respect to only magnetic force)
* mg*sina (gravitation)
* mg*cosa*f (reaction)
* */
      float directionMultiplier1;
      float directionMultiplier2;
      float directionMultiplier3;
      float directionMultiplier4;
      // x1,y1 is the card edge for the current angle on a circle of radius cardHeight. x2,y2 is
      // built from the swapped sine and cosine, with x2's sign taken from which side of 180 the
      // rotation is on.
      float x1=(float)(cardHeight*Math.cos(Math.toRadians(card.getRotationX())));
      float y1=(float)(cardHeight*Math.sin(Math.toRadians(card.getRotationX())));
      float x2=(float)-(cardHeight*Math.sin(Math.toRadians(card.getRotationX())))*Math.signum(card.getRotationX()-180);
      float y2=(float)-(cardHeight*Math.cos(Math.toRadians(card.getRotationX())));
      float d1=(float)Math.sqrt(-x1*-x1+(magnetY-y1)*(magnetY-y1)); //always minus x1 due to card rotating around left vertical axis into positive degrees
      float d2=(float)Math.sqrt(-x1*-x1+(-magnetY-y1)*(-magnetY-y1)); //always minus x1 due to card rotating around left vertical axis into positive degrees
      float d3=(float)Math.sqrt(x2*x2+(-magnetY-y1)*(-magnetY-y1));
      float d4=(float)Math.sqrt(x2*x2+(-magnetY-y1)*(-magnetY-y1));
      // A magnet at maxDistance pulls with exactly magnetForce, and one at distance 0 with e
      // squared times that, about 7.39 times.
      float maxDistance=magnetY+cardHeight;
      float a1=magnetForce*(float)Math.pow(Math.E,(maxDistance-d1)/(maxDistance/2));
      float a2=magnetForce*(float)Math.pow(Math.E,(maxDistance-d2)/(maxDistance/2));
      float a3;
      float a4;
// forces of the horizontal magnets
      a3=magnetForce*(float)Math.pow(Math.E,(maxDistance-d3)/(maxDistance/2));
      a4=magnetForce*(float)Math.pow(Math.E,(maxDistance-d4)/(maxDistance/2));

/*
Preparing angles for calculating the direction of magnetic forces acting perpendicularly
* */
      float angleBetween1working;
      float angleBetween2working;
      // Per sector, each angle combines the rotation with acos of the vertical gap over the
      // distance to a magnet, in degrees. Only their cosines feed forceMagnet1 and forceMagnet2,
      // and a sector not listed gives angle 0, which means the full force.
      switch (card.getSector(card.getRotationX())){
         case 0:
            angleBetween1working = 2*(float)Math.acos((magnetY-y1)/d1);
            angleBetween1working = (float)(Math.toDegrees((Math.toRadians(card.getRotationX()-90)-(float)(angleBetween1working+Math.toRadians(90-card.getRotationX())))/2)+90);
            angleBetween2working = (float)Math.acos(Math.abs(-magnetY-y1)/d2);
            angleBetween2working = (float)(card.getRotationX()+Math.toDegrees(angleBetween2working));
            break;
         case 1:
            angleBetween1working = 2*(float)Math.acos((magnetY-y1)/d1);
            angleBetween1working = (float)(Math.toDegrees((Math.toRadians(90-card.getRotationX())-(float)(angleBetween1working+Math.toRadians(card.getRotationX()-90)))/2)+90);
            angleBetween2working = (float)Math.acos(Math.abs(-magnetY-y1)/d2);
            angleBetween2working = (float)(Math.toDegrees(angleBetween2working)+180-card.getRotationX());
            break;
         case 2:
            angleBetween1working = (float)Math.acos((magnetY-y1)/d1);
            angleBetween1working = (float)(card.getRotationX()-180+Math.toDegrees(angleBetween1working));
            angleBetween2working = 2*(float)Math.acos(Math.abs(-magnetY-y1)/d2);
            angleBetween2working = (float)(Math.toDegrees((Math.toRadians(card.getRotationX()-180-90)-(float)(angleBetween2working+Math.toRadians(90-card.getRotationX()+180)))/2)+90);
            break;
         case 3:
            angleBetween1working = (float)Math.acos((magnetY-y1)/d1);
            angleBetween1working = (float)(Math.toDegrees(angleBetween1working)+360-card.getRotationX());
            angleBetween2working = 2*(float)Math.acos(Math.abs(-magnetY-y1)/d2);
            angleBetween2working = (float)(Math.toDegrees((Math.toRadians(90-card.getRotationX())-(float)(angleBetween2working+Math.toRadians(card.getRotationX()-90)))/2)+180+90);
            break;
         default:
            angleBetween2working=0;
            angleBetween1working=0;
            break;
      }
      Math.acos((-magnetY-y1)/d1);
      float cos1 = (float)Math.cos(Math.toRadians(angleBetween1working));
      float cos2 = (float)Math.cos(Math.toRadians(angleBetween2working));
      // projections of the horizontal magnet forces
      float myForce3 = (float)(Math.abs(magnetY-y2)*Math.sin(Math.toRadians(card.getRotationX()))/d1);
      float myForce5 = (float)(Math.abs(-magnetY-y2)*Math.sin(Math.toRadians(card.getRotationX()))/d1);

      // The first vertical magnet pushes negative from 90 to 270 inclusive and positive elsewhere.
      // The second uses the opposite signs.
      directionMultiplier1=Math.signum(card.getRotationX()>=90&&card.getRotationX()<=270?-1:1);

      directionMultiplier2=Math.signum(card.getRotationX()>=90&&card.getRotationX()<=270?1:-1);

      directionMultiplier3=Math.signum(card.getRotationX()-180);

      directionMultiplier4=Math.signum(card.getRotationX()-180);


      // Friction scales with speed as a share of vmax and opposes the motion. For example, speed
      // 50, vmax 100 and frictionForce 10 give -5.
      float forceFriction=-Math.abs(speed/vmax)*frictionForce*Math.signum(speed);
      float forceMagnet1=Math.abs(cos1*a1)*directionMultiplier1; //90 degrees angle, supposed to be agreed with angle2 parameters, thus dependent on the left vertical magnet
      float forceMagnet2=Math.abs(a2*cos2)*directionMultiplier2; //90 degrees angle, supposed to be agreed with angle1 parameters, thus dependent on the right vertical magnet
      float forceMagnet3=Math.abs(a3*myForce3)*directionMultiplier3; //0 degrees angle, small values; dependent on the left horizontal magnet
      float forceMagnet4=Math.abs(a4*myForce5)*directionMultiplier4; // 0 degrees angle, small values; dependent on the right horizontal magnet
      float forceTotal=forceMagnet1*2+forceMagnet2*2+forceFriction;
      if (Math.abs(magnetForce)<Math.abs(Math.abs(speed/vmax)*frictionForce) && speed/100*100==0) forceTotal=0;


      // Elapsed seconds since the previous update, from the millisecond time passed in.
      float dt = (currentTime-lastUpdate)/1000f;

      float previousRotationX = card.getRotationX();
      float previousSpeed = speed;

      // Explicit Euler step: the total force changes the speed, while the new rotation uses the
      // speed from before that change.
      speed += forceTotal*dt;

      card.setSpeed(speed);

      card.setRotationX(previousRotationX+previousSpeed*dt);


      lastUpdate = currentTime;

      return result;
   }



   /**
    * Sums the half-height force model at the current rotation and at the rotation taken modulo 360
    * and moved back by 180, then scales it by twice magnetForce.
    */
   private float magnetForce() {
      float sum = 0;
      sum+=magnetForceWithRotation(card.getRotationX());
      sum+=magnetForceWithRotation(card.getRotationX()%360.0f-180.0f);
      sum*=2.0f*magnetForce;

      return sum;
   }



   /**
    * Places a point half a card height out at the given angle and measures its distance to the
    * point one card height along the axis. That distance becomes an exponential strength, times
    * the cosine of the force's offset from a right angle. The strength equals 1 at 1.5 card
    * heights, and the result is negated for positive angles.
    */
   private float magnetForceWithRotation(float degrees){

      PointF magnetPosition = new PointF(cardHeight/2.0f * (float)Math.sin(Math.toRadians(degrees)), (float)(cardHeight/2.0f * Math.cos(Math.toRadians(degrees))));

      float distanceToCardBase = (float)Math.sqrt(Math.pow( (magnetPosition.x),2.0) + Math.pow((magnetPosition.y-cardHeight),2.0));
      float relativeDistance = distanceToCardBase / cardHeight;

      // The acos argument r-3/(4r) runs from -1 at r=0.5 to 1 at r=1.5, the nearest and farthest a
      // half-height point can be from the base.
      float angleBetweenMagnetAndCardBase = (float)Math.acos( relativeDistance - 3.0f / (4.0f * relativeDistance) );
      double magnetic = (float)Math.exp((1.0f - distanceToCardBase / (1.5f * cardHeight)) * 2.0f);
      double dependencyMultiplier = Math.cos( Math.abs(Math.PI/2.0 - angleBetweenMagnetAndCardBase) );
      float result = (float)(magnetic * dependencyMultiplier);

      if (degrees > 0f){
         return -result;
      }

      return result;
   }
}
