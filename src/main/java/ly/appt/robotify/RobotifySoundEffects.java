/*
 * Maps a numeric sound code to a raw audio resource and plays it with SoundEffects.playSound,
 * passing the code and the loop flag along. A code with no case leaves resID at 0, and nothing is
 * played.
 */
package ly.appt.robotify;

import ly.appt.ApptlyApplication;
import ly.appt.SoundEffects;


public class RobotifySoundEffects extends SoundEffects{

	public static void makeSound(int num, boolean loop){
		
		// 0 marks "no mapping", since Android never assigns 0 as a resource ID.
		int resID = 0;

		// The codes come from callers; RobotifyModel uses 93, 92 and 33 as robot intro sounds, so
		// 93 plays robotify_action1 without looping.
		switch(num){
		case 75: resID = R.raw.robotify_tongue; break;
		case 74: resID = R.raw.robotify_teeth; break;
		case 11: resID = R.raw.robotify_forehead; break;
		case 73: resID = R.raw.robotify_meat; break;		
		case 96: resID = R.raw.robotify_chin0; break;		
		case 97: resID = R.raw.robotify_face_open; break;
		case 98: resID = R.raw.robotify_face_close; break;
		case 91: resID = R.raw.robotify_eyeglow; break;
		case 92: resID = R.raw.robotify_action0; break;
		case 93: resID = R.raw.robotify_action1; break;
		case 94: resID = R.raw.robotify_action2; break;
		case 95: resID = R.raw.robotify_action3; break;
				
		case 16: resID = R.raw.flick_open22050m; break;
		case 20: resID = R.raw.flick_close22050m; break;
		case 6: resID = R.raw.o2cough22050m; break;

		case 30: resID = R.raw.robotify_chrome_forehead; break;
		case 31: resID = R.raw.robotify_chrome_bg; break;
		case 32: resID = R.raw.robotify_chrome_idle; break;		
		case 33: resID = R.raw.robotify_chrome_action; break;		
		case 34: resID = R.raw.robotify_chrome_open; break;		
		case 35: resID = R.raw.robotify_chrome_close; break;
		case 36: resID = R.raw.robotify_mech_breath_in; break;
		case 37: resID = R.raw.robotify_mech_breath_out; break;
		case 38: resID = R.raw.robotify_battle_walk_left; break;
		case 39: resID = R.raw.robotify_battle_walk_right;break;
		case 46: resID = R.raw.robotify_battle_bg;break;
		case 47: resID = R.raw.robotify_mech_bg;break;
		case 76: resID = R.raw.robotify_fangin;break;
		case 77: resID = R.raw.robotify_reveala;break;
		case 78: resID = R.raw.robotify_revealb;break;
		case 79: resID = R.raw.robotify_revealc;break;
		case 80: resID = R.raw.robotify_reveald;break;
		case 81: resID = R.raw.robotify_frenzya;break;
		
		case 82: resID = R.raw.robotify_idle;break;
		case 83: resID = R.raw.robotify_teethb;break;
		case 84: resID = R.raw.robotify_teethc;break;
		case 85: resID = R.raw.robotify_teethd;break;
		case 86: resID = R.raw.robotify_teethe;break;
		case 87: resID = R.raw.robotify_teethf;break;
		case 88: resID = R.raw.robotify_teethg;break;
		
		case 89: resID = R.raw.robotify_iris;break;
		case 90: resID = R.raw.robotify_bolt;break;
		
		}

			
		
		if(resID!=0){
			// num is passed through with the resource ID, and playSound decides how it is used.
			SoundEffects.playSound(ApptlyApplication.context(), resID, num, loop);
		}

	}
}
