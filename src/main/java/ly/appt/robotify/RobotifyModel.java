/*
 * Drives the robot photo effect for one saved photo. It tracks the chosen robot type and three
 * cross-effect (mix) flags, pushes them into the native GL library, and stores them with the
 * effect in an "effect" file in the image directory. It also keeps the effects and mix scroll
 * views in step. The first constructor restores that state from the file, while the second starts
 * from a new bitmap and face vectors and writes the file. setEffect is the main entry point, and
 * didChangeEffect compares the current state with the baseline loaded by readEffectFile.
 */
package ly.appt.robotify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apptly.glJni.GL2JNILib;

import ly.appt.ALAppController;
import ly.appt.ApptlyApplication;
import ly.appt.blazar.Model;
import ly.appt.effectpicker.EffectView;
import ly.appt.effectpicker.EffectsHorizontalScrollView;
import ly.appt.model.Effect;
import ly.appt.model.FaceVectors;
import ly.appt.model.FreeEffectException;
import ly.appt.newphoto.NewPhotoActivity;
import ly.appt.newphoto.ProductInterstitialFragment;

public class RobotifyModel extends Model{
	
	public final static int EDIT = 300;
	public final static int ROBOT_IAP = 100;
	/**
	 * The native library receives robotType minus this offset, e.g. ROBOT3 = 1003 is sent to
	 * setRobot as 3.
	 */
	private final static int offset = 1000;
	
	public final static int ROBOT0 = offset;
	public final static int ROBOT1 = offset+1;
	public final static int ROBOT2 = offset+2;
	public final static int ROBOT3 = offset+3;
	public final static int ROBOT4 = offset+4;
	public final static int ROBOT5 = offset+5;
	public final static int ROBOT6 = offset+6;
	public final static int ROBOT7 = offset+7;	
	public final static int ROBOT8 = offset+8;
	public final static int ROBOT9 = offset+9;
	public final static int ROBOT10 = offset+10;
	public final static int ROBOT11 = offset+11;
	public final static int ROBOT12 = offset+12;
	public final static int ROBOT13 = offset+13;
	public final static int ROBOT14 = offset+14;
	public final static int ROBOT15 = offset+15;
	public final static int ROBOT16 = offset+16;
	/**
	 * The mix types continue the sequence (WOLFMIX 1017, VAMPIREMIX 1018) and are stored in
	 * robotType when those mixes are switched on; the zombie mix stores ROBOT4 instead.
	 */
	public final static int WOLFMIX = offset+17;
	public final static int	VAMPIREMIX = offset+18;
	
	/**
	 * The Handler is bound to the looper of the thread that loads this class, and the selection
	 * highlight updates are posted through it.
	 */
	private static final Handler handler = new Handler();

	protected int				robotType=ROBOT0;
	/**
	 * This is the baseline from the effect file that didChangeEffect compares robotType against.
	 */
	protected int 				robotType_org=robotType;
	/**
	 * This preference key is set to true when the ROBOT_IAP effect is unlocked.
	 */
	String IAP_key = "robotifymech";
	
	public FaceVectors face;
	public Bitmap bitmap;
	

	/**
	 * Reopens a saved photo: readEffectFile restores the robot type and mix flags and sends them
	 * to the native library before initEffects runs.
	 */
	public RobotifyModel(Context context, String imageDirPath){
		
		super(context, imageDirPath);		
		shouldResetEvent = false;
		isSetUp = false;
		readEffectFile();
		setLoaded();
		engine.getGl2jniLib().initEffects();
	}
	
	/**
	 * Creates a new photo: saveEffect writes the file while robotType is still ROBOT0, and face
	 * and bitmap are kept for writeFiles.
	 */
	public RobotifyModel(Context context, String imageDirPath, Bitmap bit, FaceVectors vectors, Effect fx, boolean male){
		
		super(context, imageDirPath);
		
		isMale = male;
		initializeCreate(bit);	
		saveEffect(fx);
		shouldResetEvent = true;
		isSetUp = true;
		
		face = vectors;
		bitmap = bit;
		
		engine.getGl2jniLib().initEffects();
	}	

	/**
	 * Dispatches on the effect mode. Modes 10, 13 and 5 need their app installed; tapping an
	 * active mix sends a face tap, otherwise that mix becomes the only one on. 10000 opens more
	 * apps and EDIT enters edit mode. Picking the current robot taps the face, and any other mode
	 * switches robot.
	 */
	public void setEffect(Effect fx){

		GL2JNILib gl2jniLib = engine.getGl2jniLib();
		int effectMode = fx.getEffectMode(true);		
		
		if(effectMode==10 || effectMode==13 || effectMode==5 || effectMode == 10000){//wolf, zombie, vamp, more apps
			switch (effectMode) {
			case 10:
				if(!ALAppController.isAppInstalled(10))
				{
					showCrossEffectDialog(ApptlyApplication.context().getString(R.string.wolf_mix_title),ApptlyApplication.context().getString(R.string.wolf_mix_message),"ly.appt.wolfify");
					return;
				}
				
				if(bWolfOn) //already on: tap the face instead
				{
					gl2jniLib.robotFaceTap();
					return;
				}
				else
				{
					showProgressBar();
				}
				
				// This line is reached only when bWolfOn was false, so the toggle always turns it
				// on; clearing the other two flags leaves at most one mix active.
				bWolfOn = !bWolfOn;
				bVampireOn = false;
				bZombieOn = false;
				gl2jniLib.setCrossEffect(10, bWolfOn);
				robotType = WOLFMIX;
				break;
				
			case 13:
				if(!ALAppController.isAppInstalled(13))
				{
					showCrossEffectDialog(ApptlyApplication.context().getString(R.string.zombie_mix_title),ApptlyApplication.context().getString(R.string.zombie_mix_message),"ly.appt.zombify");
					return;
				}
				
				if(bZombieOn) //already on: tap the face instead
				{
					gl2jniLib.robotFaceTap();
					return;
				}
				else
				{
					showProgressBar();
				}

				bZombieOn = !bZombieOn;
				bVampireOn = false;
				bWolfOn = false;
				gl2jniLib.setCrossEffect(13, bZombieOn);
				robotType = ROBOT4;
				break;
			case 5:
				if(!ALAppController.isAppInstalled(5))
				{
					showCrossEffectDialog(ApptlyApplication.context().getString(R.string.vampire_mix_title), ApptlyApplication.context().getString(R.string.vampire_mix_message),"ly.appt.vampify");
					return;
				}
				
				if(bVampireOn)
				{
					gl2jniLib.robotFaceTap();
					return;
				}
				else
				{
					showProgressBar();
				}

				bVampireOn = !bVampireOn;
				bZombieOn = false;
				bWolfOn = false;
				gl2jniLib.setCrossEffect(5, bVampireOn);
				robotType = VAMPIREMIX;
				break;
				
			case 10000:
				((NewPhotoActivity)this.mContext).showMoreApps();
				return;
			}
			
				// Rebuilds the stored list: every slot is reset to -1, then the active modes are
				// packed from index 0 in the order wolf, zombie, vampire, so with only the vampire
				// on the list starts [5, -1, ...].
				for(int i=0; i<mCrossEffects.crossEffects.length; i++){
					mCrossEffects.crossEffects[i] = -1;
				}
				
				int j = 0;
				if(bWolfOn){
					mCrossEffects.crossEffects[j] = 10;
					j += 1;
				}
				if(bZombieOn){
					mCrossEffects.crossEffects[j] = 13;
					j += 1;
				}
				if(bVampireOn){
					mCrossEffects.crossEffects[j] = 5;
					j += 1;
				}
				
				updateEffectsHorizontalScrollView();				
				// saveEffect persists robotType and the rebuilt list before the native makeFatReq
				// call.
				saveEffect(fx);
				gl2jniLib.makeFatReq();
				hideProgressBar();
				shouldDoAction = true;
			
		}
		else if(effectMode == EDIT){
			prepareEditMode();
		}
		else if(robotType == effectMode){ //robot standard
			gl2jniLib.robotFaceTap();
		}
		else{
			robotType = effectMode;
			// A robot choice always drops every mix, both in the flags and in the stored list.
			bWolfOn	= bZombieOn	= bVampireOn = false;
			for(int i=0; i<mCrossEffects.crossEffects.length; i++){
				mCrossEffects.crossEffects[i] = -1;
			}
			showProgressBar();
			// For example, ROBOT12 (1012) is passed as 12.
			gl2jniLib.setRobot(robotType-offset);
			gl2jniLib.makeFatReq();
			
			// The highlight runs later on the handler's thread, and selectButtonForType posts
			// again, so the change lands two messages later.
			handler.post(new Runnable() {
				@Override
				public void run() {
					selectButtonForType(robotType);
				}
			});
			
			hideProgressBar();
			super.setEffect(fx);
			// The current sound and the native background sounds stop before the intro sound of
			// the new robot plays.
			RobotifySoundEffects.stopSound();
			gl2jniLib.robotAllBgStop();
			
			// The intro sound is picked by range: up to ROBOT7 plays 93, ROBOT8 to ROBOT11 plays
			// 92, and ROBOT12 to ROBOT16 plays 33. For example, ROBOT9 (1009) fails the first test
			// and plays 92, and types above ROBOT16 play nothing.
			if(robotType <= ROBOT7)
				RobotifySoundEffects.makeSound(93, false);
			else if(robotType <= ROBOT11)
				RobotifySoundEffects.makeSound(92, false);
			else if(robotType <= ROBOT16)
				RobotifySoundEffects.makeSound(33, false);
			
			shouldDoAction = true;

		}
	}
	
	/**
	 * Offers to open the store page for packageName, and Cancel does nothing. The progress bar is
	 * hidden here because setEffect returns before reaching its own hide call.
	 */
	void showCrossEffectDialog(String title, String message, final String packageName){
    	new AlertDialog.Builder(mContext)
   		.setTitle(title)
   		.setMessage(message)
   		.setPositiveButton(ApptlyApplication.context().getString(R.string.filter_purchase_confirm_button), new DialogInterface.OnClickListener() {
       	public void onClick(DialogInterface dialog, int which) { 
       		showAppPage(packageName);
       	}})
   		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
   			public void onClick(DialogInterface dialog, int which) { 
   			}})
   		.create()
   		.show();
    	
    	hideProgressBar();
    }
	
	/**
	 * Takes an effect mode. Every button from child 1 on is reset, then the one
	 * whose mode equals type is shown selected. Child 0 is never touched, and no match leaves all
	 * buttons unselected.
	 */
	void selectButtonForType(int type)
	{
		// The child count is captured now, but children are read when the posted task runs;
		// getChildAt returns null for an index past the end, and null children are skipped.
		EffectsHorizontalScrollView sv = ((NewPhotoActivity)this.mContext).findViewById(R.id.effects_scroll_view);
		final LinearLayout container = sv.getContainer();		
		if(container != null && container.getChildCount() > 0)
		{
			final int endIndexFinal = container.getChildCount();			
			
			handler.post(new Runnable() {
				@Override
				public void run() {					
					EffectView effectView;				
					int typeIndex = -1;
					
					// If several buttons share the type, the last one wins.
					for(int x=1; x < endIndexFinal; x++){
						effectView = (EffectView)container.getChildAt(x);
						if(effectView != null){
							
							effectView.findViewById(R.id.selectionView).setVisibility(View.GONE);
							TextView tv = effectView.findViewById(R.id.effect_text);
							tv.setTextColor(Color.WHITE);
							tv.setTypeface(null,Typeface.NORMAL);
							
							if(effectView.getEffect().getEffectMode(true) == type){
								typeIndex = x;
							}
						}
					}
					
					if(typeIndex != -1){					
						effectView = (EffectView)container.getChildAt(typeIndex);
						if(effectView != null){
							effectView.findViewById(R.id.selectionView).setVisibility(View.VISIBLE);
							TextView tv = effectView.findViewById(R.id.effect_text);
							tv.setTypeface(null,Typeface.BOLD);

						}
					}
				}
			});	 
		}				
	}
	
	void showTapTutorial(){
		((NewPhotoActivity)mContext).findViewById(R.id.tapTutorialImage).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reloads the effect list, marks the current robot type and then refreshes the mix tab; if the
	 * container is null or empty, only addEffects runs.
	 */
	public void updateEffectsHorizontalScrollView(){		
		EffectsHorizontalScrollView v = ((NewPhotoActivity)mContext).findViewById(R.id.effects_scroll_view);		
		v.addEffects(RobotifyEffectFactory.getEffects());
		LinearLayout container = v.getContainer();
		
		if(container != null && container.getChildCount() > 0)
		{
			v.update();
			EffectView effectView;
			
			SharedPreferences app_preferences = ALAppController.getSharedPreference();				
			app_preferences.getBoolean(IAP_key, false);	
			
			
			for(int x=0; x < container.getChildCount(); x++){
				effectView = (EffectView)container.getChildAt(x);
				if(effectView != null){
					if(effectView.getEffect().getEffectMode(true) == ROBOT_IAP){
					}
				}
			}
			
			
					selectButtonForType(robotType);

							
			updateMixTab();
		}
	}
	
	/**
	 * For each mix button whose app is installed, the badge is hidden and the image shows the off
	 * picture while that mix is on, or the iap picture when it is off. If the app is missing, the
	 * badge is shown and the image is left as it is.
	 */
	void updateMixTab(){
		EffectsHorizontalScrollView v = ((NewPhotoActivity)mContext).findViewById(R.id.mix_scroll_view);		
		v.addEffects(RobotifyEffectFactory.getCrossEffects());
		LinearLayout container = v.getContainer();
		
		if(container != null && container.getChildCount() > 0)
		{
			v.update();
			EffectView effectView;
			int effectModeID = -1;
			int toSet = -1;
			
			
			for(int x=0; x < container.getChildCount(); x++){
				effectView = (EffectView)container.getChildAt(x);
				if(effectView != null){
					// toSet is reset for each child so that an image chosen for one button is not
					// applied to the next.
					toSet = -1;
					effectModeID = effectView.getEffect().getEffectMode(true);
					switch(effectModeID){
					case 10:
						if(ALAppController.isAppInstalled(10)){
							if(bWolfOn)
								toSet = R.drawable.effectify_wolfify_136x136_bttn_off;
							else
								toSet = R.drawable.effectify_wolfify_136x136_bttn_iap;
							
							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.GONE);
							
						}
						else{
							
							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.VISIBLE);
						}						
						
						
						break;
					case 13:
						if(ALAppController.isAppInstalled(13)){
							if(bZombieOn)
								toSet = R.drawable.effectify_zombify_136x136_bttn_off;
							else
								toSet = R.drawable.effectify_zombify_136x136_bttn_iap;
							
							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.GONE);
							
						}
						else{

							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.VISIBLE);
						}
						break;
					case 5: 
						if(ALAppController.isAppInstalled(5)){
							if(bVampireOn)
								toSet = R.drawable.effectify_vampify_136x136_bttn_off;
							else
								toSet = R.drawable.effectify_vampify_136x136_bttn_iap;
							
							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.GONE);
							
						}
						else{

							ImageView iv = effectView.findViewById(R.id.effect_image_badge);
							iv.setVisibility(View.VISIBLE);
						}									
						
						break;
					}
					
				
					if(toSet != -1){
						effectView.setEffectButtonImage(toSet);
					}
				}
			}

		}
		
	}
	
	/**
	 * Sets both the current and the baseline values from the file. Each non-negative entry
	 * switches its mix on in the flags and in the native library, while -1 slots and other modes
	 * are skipped.
	 */
	@Override
	protected void readEffectFile(){
		RobotifyEffectFile effectFile = RobotifyEffectFile.read(imageDirPath + "/effect");
		effect = effectFile.effect;
		robotType = robotType_org = effectFile.robotType;
		mCrossEffects = effectFile.crossEffects;
		
		GL2JNILib gl2jniLib = engine.getGl2jniLib();
		gl2jniLib.setRobot(robotType-offset);
		
		for(int i=0; i<mCrossEffects.crossEffects.length;i++){
			int effectMode = mCrossEffects.crossEffects[i];
			if(effectMode >= 0){
				switch (effectMode) {
				case 5: //vamp
					bVampireOnOrg = bVampireOn = true;
					gl2jniLib.setCrossEffect(5, true);
					break;
				case 10: //wolf
					bWolfOnOrg =bWolfOn = true;
					gl2jniLib.setCrossEffect(10, true);
					break;
				case 13: //zombie
					bZombieOnOrg=bZombieOn = true;
					gl2jniLib.setCrossEffect(13, true);
					break;
				}
			}
		}
	}
	
	/**
	 * Writes fx with the current robotType and mix list to the same path that readEffectFile
	 * reads.
	 */
	@Override
	protected void saveEffect(Effect fx){
		effect = fx;
		
		RobotifyEffectFile effectFile = new RobotifyEffectFile(fx,robotType,mCrossEffects);
		effectFile.writeFile(imageDirPath + "/effect");
	}
	
	@Override
	public void writeFiles(){
		writeFiles(bitmap, face);
	}
	
	/**
	 * Returns true if the robot type or any of the three mix flags differs from the loaded
	 * baseline.
	 */
	@Override
	public boolean didChangeEffect(){
		return 	robotType != robotType_org ||
				bWolfOn   != bWolfOnOrg	   ||
				bZombieOn != bZombieOnOrg  ||
				bVampireOn != bVampireOnOrg;
	}
	
	
	/**
	 * The apply button turns green once the native side reports that enough editing has been done,
	 * and shows the plain check otherwise.
	 */
	@Override
	public void handleActionUp()
	{
		ImageView iv = ((NewPhotoActivity)this.mContext).findViewById(R.id.edit_apply_button);
		if(engine.getGl2jniLib().didEditEnough()){
			iv.setBackgroundResource(R.drawable.oldify_kiosk_green_check_circle_bttn);
		}
		else{
			iv.setBackgroundResource(R.drawable.oldify_kiosk_check_circle_bttn);
		}
	}
	
	/**
	 * A ROBOT_IAP unlock stores true under IAP_key with a synchronous commit, and every unlock
	 * then refreshes both scroll views.
	 */
	@Override
	public void unlockEffect(Effect effect)
	{
		super.unlockEffect(effect);
		int type = effect.getEffectMode(true);
		
		switch(type){
		case ROBOT_IAP:
			SharedPreferences app_preferences = ALAppController.getSharedPreference();
	        SharedPreferences.Editor editor = app_preferences.edit();
	        editor.putBoolean(IAP_key, true);
	        editor.commit();
			break;
		}
		
		updateEffectsHorizontalScrollView();
	}
	
	@Override
	public void prepareToGoBackToScrollView()
	{
		super.prepareToGoBackToScrollView();
	}
	
	public void setSelectedEffect(){
		EffectsHorizontalScrollView sv = ((NewPhotoActivity)mContext).findViewById(R.id.effects_scroll_view);
		sv.setSelectedEffect(effect);
	}
	
	
    /**
     * Only the "robotifymech" SKU gets a title, description and five images. A free effect throws
     * FreeEffectException, which leaves sku null and gives a fragment with empty text and no
     * images. The method always returns true.
     */
    @Override
	public boolean showProductInterstitial(Effect effect)
	{    	
		this.isShowingProductInterstitial = true;
		this.purchasingEffect = effect;
		
		String title = "";
		String description = "";
		int images[] = new int[0];
		
		String sku = null;
		try {
			sku = effect.getSKU();
		} catch (FreeEffectException e) {
			e.printStackTrace();
		}
		
		
		if("robotifymech".equals(sku)){
			title += ApptlyApplication.context().getString(R.string.mechbot_title);
			description += ApptlyApplication.context().getString(R.string.mechbot_description);
			images = new int[]{ R.drawable.robotify_interstitial_mech_01, 
					            R.drawable.robotify_interstitial_mech_02,
					            R.drawable.robotify_interstitial_mech_03,
								R.drawable.robotify_interstitial_mech_04,
								R.drawable.robotify_interstitial_mech_05};		
		}
		
		productInterstitialFragment = ProductInterstitialFragment.newInstance(title, description, images, sku);
		
		((NewPhotoActivity) mContext).getSupportFragmentManager().beginTransaction()
		.add(android.R.id.content, productInterstitialFragment)
		.addToBackStack(ProductInterstitialFragment.class.getName())
		.commit();
		
		return true;
	}
}
