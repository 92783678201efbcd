/*
 * Runs a euro and Italian lira calculator screen whose whole view tree is built in code by
 * onCreate, using the renderView, renderTextView and renderKey helpers with sizes taken as
 * fractions of the screen in pixels. Digit keys set the pressed digit and call representar, which
 * extends the typed amount in mostrardec and writes both it and its conversion to the two text
 * rows. The direction buttons (preseu, preslira) switch the euroalira flag and redraw, and
 * presionarc resets the shared BigDecimal state. onCreate also starts the consent flow, which goes
 * through deleteTCStringIfOutdated, requestConsentInfoUpdate and loadForm, loads a banner, and
 * shows a spinner overlay until the ads SDK reports initialisation.
 */
package com.pelrelio.liraeuro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class MainActivity extends Activity {
	
	private Activity act;
	RelativeLayout  master;
	
	/**
	 * Suffix written next to lira amounts; monedabaix below is the suffix for euro amounts, and
	 * the two swap between taux1 and taux2 with the conversion direction.
	 */
	private String monedadalt = " itl";
	private String monedabaix =" \u20AC";
	/**
	 * Conversion rate as text: when euroalira is true the typed euro amount is multiplied by it to
	 * give lire, so it reads as lire per euro.
	 */
	private String ratioS ="1936.27";
	/**
	 * Float form of the rate, used only as the default when the stored "guardat" preference is
	 * read into ratio.
	 */
	private float canvif = Float.valueOf(ratioS);
	Button eurolira,liraeuro;
	RelativeLayout menulayout,loaderLayout;
	Button menu;
	
	
	/**
	 * True while the side menu is slid onto the screen; presmenu flips it at the end of each slide
	 * animation, and onBackPressed and resetConsent read it.
	 */
	boolean	menushowed = false;
	private float ecbrate;
	private  ConsentForm consentForm;
	
	
	private float realtimerate;
	/**
	 * Number of digit key presses since the last clear; presionar0 to presionar9 stop calling
	 * representar once it reaches 17, so at most 16 digits are taken.
	 */
	private int digitCount;

	//variables que manejan los tv de cambio y resultado
	TextView tv1,tv2,taux1,taux2,resetads;
	
	/**
	 * guardat holds the most recently formatted amount string, and aux1 and aux2 hold the currency
	 * suffixes set at start-up.
	 */
	private String aux1,aux2,guardat;
	/**
	 * Conversion direction: true converts the typed euros into lire, false converts the typed lire
	 * into euros.
	 */
	private boolean 			euroalira;
	//cada vez que pulsemos una tecla este numero s'asignara a los decimals
	private BigDecimal 			pulsatdec = new BigDecimal("0.0");
	//a cada pulsacio de un decimal el divisor s'incrementar i el descimal com es menor
	private double 				conterdeci;
	//la xifra que es mostrar a la pantalla expressada com  big decimal
	private BigDecimal mostrardec = new BigDecimal("0.0");
	//true quan apretem el punt. Del decimal
	private boolean deci;
	//La xifra que sortir de la conversio
	private BigDecimal sortidadec = new BigDecimal("0.0");
	/**
	 * Rate as a BigDecimal; onCreate rebuilds it from ratioS and rescales it to nine decimal
	 * places before any key can be pressed.
	 */
	private BigDecimal eurodec = new BigDecimal(ratioS);
	/**
	 * Reciprocal of the rate, used for lira-to-euro conversion; onCreate computes it as 1 /
	 * 1936.27 at nine places with HALF_UP, which gives about 0.000516457.
	 */
	private BigDecimal liradec = new BigDecimal("0.0");
	/**
	 * Receives the stored "guardat" float in onCreate, defaulting to canvif.
	 */
	float ratio;
	BigDecimal auxdec = new BigDecimal("0.0");
	//bigdecimal amb valor 1
	BigDecimal uno = new BigDecimal("1.0");
	
	
	/**
	 * Screen density in dpi, computed as density times 160, so a density of 3.0 gives 480.
	 */
	int densityDpi ;
	/**
	 * width and height are in pixels; widthDpi and heightDpi are the same sizes divided by
	 * density, so they are in dp.
	 */
	int width,height,widthDpi,heightDpi;
	float dens;
	/**
	 * Horizontal distance of the current menu slide, kept in a field so the animation end callback
	 * can add it to the menu's left margin.
	 */
	float xto;
	/**
	 * Set in onCreate when the screen is wider than 580 dp; it picks taller header and shorter key
	 * proportions and the medium-rectangle ad size.
	 */
	boolean tab;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// transform in a wrapper class for application class
		try{
			// Registers this activity with the application object; if the application context is
			// not a MyApplication, the cast exception is swallowed and start-up continues.
			MyApplication myapp = (MyApplication)getApplicationContext();
			//now I can call other methods and methods in the current activity
			myapp.setMainActivityInApplication( this);
		}catch(Exception e){
			
		}
		// ARGB tint that buttonEffect lays over a button's background while it is pressed.
		colorEffect=0xE00505DD;
		
		
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		act = this;
		// The value is rebuilt from density rather than read as densityDpi, so a density of 2.75
		// gives 440.
		densityDpi= (int) (MainActivity.this.getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_DEFAULT);
		
	
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    width = metrics.widthPixels;
	    height = metrics.heightPixels;
	    dens = MainActivity.this.getResources().getDisplayMetrics().density;
	    // Width in dp, truncated; for example 1080 px at density 3.0 gives 360, which drives the
	    // tablet test and the menu text divisors.
	    widthDpi = (int) (width/dens);
	   
	    		
		master= new RelativeLayout(this); 
		master.setBackgroundResource(R.drawable.bluedegfluix);
		
		menulayout = new RelativeLayout(this);
		menulayout.setBackgroundColor(Color.GREEN);
		
		loaderLayout= new RelativeLayout(this);
		loaderLayout.setBackgroundColor(Color.RED);
		// On KitKat only, the translucent-status flag is set; from Lollipop on it is cleared again
		// and the status bar is made transparent instead, while layout-fullscreen lets content
		// draw beneath the bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(MainActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(MainActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        
        // The top offset used to keep views clear of the status bar; it stays 0 when the system
        // dimension is not found, and is otherwise reduced to 90% of that height.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            statusBarHeight=(int) (statusBarHeight*0.9);
        }
		
	    tab = false;
		    // Screens wider than 580 dp are treated as tablets for all the proportions below.
		    if(widthDpi > 580){
		    	tab = true;
		    }
		    
        // An outdated stored consent string is dropped before the consent information is
        // refreshed, so the refresh cannot rely on it.
        deleteTCStringIfOutdated(getApplicationContext());
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
        	    .setTagForUnderAgeOfConsent(false)
        	    .build();
        // Asks for updated consent status; only when it succeeds and a form is available does
        // loadForm run, and a failure is ignored.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
        	    this,
        	    params,
        	    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
        	      @Override
        	      public void onConsentInfoUpdateSuccess() {
        	        // The consent information state was updated.
        	        // You are now ready to check if a form is available.
        	        if (consentInformation.isConsentFormAvailable()) {
        	          loadForm();
        	        }
        	      }
        	    },
        	    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
        	      @Override
        	      public void onConsentInfoUpdateFailure(FormError formError) {
        	      }
        	    });
	         
        // The spinner overlay added at the end of onCreate stays until this completion callback
        // removes it through dismissLoaderLayout.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            	dismissLoaderLayout();
            }
        });
        
		setContentView(master	);
		master.setPadding(0, 0, 0, 0);	
		
		// Header height as a share of screen height; for example, with height 1920, posiciontop is
		// 307 px and hexagonsize is 192 px, or 278 and 201 on a tablet.
		int posiciontop = (int) (height*(0.16));
		int hexagonsize = (int) (height*(0.1));
		if(tab){
			posiciontop = (int) (height*(0.145));
			hexagonsize = (int) (height*(0.105));
		}
		
		RelativeLayout resultatci = new RelativeLayout(this);
        
        // Two boxes stacked under the header form the input row and the result row; their tops
        // differ by 6.8% of the height.
        renderView(master,resultatci,R.drawable.caja,width*(0.01),height*(0.01)+posiciontop + statusBarHeight,width*(0.98),height*(0.052));
        RelativeLayout blue = new RelativeLayout(this);
        
        renderView(master,blue,R.drawable.caja,width*(0.01),height*(0.078)+posiciontop + statusBarHeight,width*(0.98),height*(0.052));
        
        
        eurolira = new Button(this);
        liraeuro = new Button(this);
        menu = new Button (this);
        tv1 = new TextView(this);
    	tv2 = new TextView(this);
        taux1 = new TextView(this);
        taux2 = new TextView(this);
        
        // The direction buttons are squares with sides of posiciontop; the menu button's top is
        // shifted by half the difference between posiciontop and hexagonsize so it sits centred in
        // the header.
        renderView(master,eurolira,R.drawable.lefton,width*(0.07),height*(0.005)+statusBarHeight,posiciontop,posiciontop);
        renderView(master,liraeuro,R.drawable.rightoff,width*(0.44),height*(0.005)+statusBarHeight,posiciontop,posiciontop);
        renderView(master,menu,R.drawable.menu_icon_,width*(0.775),-hexagonsize*(0.5)+height*(0.005)+posiciontop*(0.5)+statusBarHeight,hexagonsize,hexagonsize);
		
		// A tag of 7 marks the direction buttons for buttonEffect, which applies the same tint in
		// both of its branches.
		eurolira.setTag(7);
		liraeuro.setTag(7);
		eurolira.setText("\u20AC \u2192 itl");
		eurolira.setTextColor(Color.WHITE);
		liraeuro.setText("itl \u2192 \u20AC");
		liraeuro.setTextColor(Color.WHITE);
		menu.setText("Menu");
		menu.setTextColor(Color.WHITE);
		
        eurolira.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				preseu();
				
			}
			
		});
        liraeuro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				preslira();
				
			}
			
			
		});
        menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presmenu();
				
			}
			
		});
        // The size of 24 passed here is replaced a few lines below by a pixel size of 4.8% of the
        // screen height.
        renderTextView(master,tv1,24,width*(0),height*(0.002)+posiciontop + statusBarHeight,width*(0.82),height*(0.055));
        buttonEffect(eurolira);
        buttonEffect(liraeuro);
        buttonEffect(menu);
        Log.d("enlarge", "widthdpi: "+widthDpi+" width: "+width+" sizeT: "+((width*DisplayMetrics.DENSITY_DEFAULT/densityDpi)/16 )+"densitydpi: "+densityDpi);
       
        // Divisors that turn the screen width in dp into menu text sizes; wider screens get larger
        // divisors, so text grows more slowly than the width.
        int divisor =0;int menudivisor=0;
		if(widthDpi > 610){
			
			
			divisor = 18;
			menudivisor =17;
		}
		else if(widthDpi > 580){
			
			
			divisor = 17;
			menudivisor =16;
		}
        else{
        	
	        
	        divisor = 16;
			menudivisor =15;
        }
		
	    
        tv1.setTextColor(Color.WHITE);
    	tv1.setText("0.0");
    	
    	// The text size is given in raw pixels so it scales with screen height rather than with
    	// the font-scale setting.
    	tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*0.048));
    	
    	tv1.setGravity(Gravity.RIGHT|Gravity.TOP);
    	
        renderTextView(master,tv2,24,width*(0),height*(0.07)+posiciontop + statusBarHeight,width*(0.82),height*(0.055));
    	tv2.setTextColor(Color.WHITE);
    	tv2.setText("0.0");
    
    	
    	tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*0.048));
    	
    	tv2.setGravity(Gravity.RIGHT|Gravity.TOP);
        renderTextView(master,taux1,24,width*(0.81),height*(0.006)+posiciontop + statusBarHeight,width*(0.25),height*(0.055));
    	taux1.setTextColor(Color.WHITE);
    	// The texts set here are placeholders; after the calculator state is set up, tv1, tv2,
    	// taux1 and taux2 get their real values, and presionarc then sets them again.
    	tv1.setText(aux1);
    	taux1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*0.044));
    	
    	taux1.setGravity(Gravity.LEFT|Gravity.TOP);
        renderTextView(master,taux2,24,width*(0.81),height*(0.074)+posiciontop + statusBarHeight,width*(0.25),height*(0.055));
    	taux2.setTextColor(Color.WHITE);
    	tv2.setText("11");
    	taux2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*0.044));
    	taux2.setGravity(Gravity.LEFT|Gravity.TOP);
    	// Each key is 31.66% of the width; three keys plus their 1% left margins fill about 98% of
    	// the width, the same as the keypad container.
    	int botonWidth =(int) (width*(0.3166));
        int botonHeight=(int) (height*(0.103));
        
        if(tab){
        	botonHeight = (int) (height*0.093);
        }
        
    	// With three columns, the GridLayout fills the rows in the order the keys are added: 7 8
    	// 9, 4 5 6, 1 2 3, then 0 . C.
    	GridLayout teclado = new GridLayout(this);
    	teclado.setColumnCount(3);
    	
    	
    	
    	Button boton7 = new Button(this);
    	boton7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton7.setText("7");
    	boton7.setTextColor(Color.WHITE);
    	Button boton8 = new Button(this);
    	boton8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton8.setText("8");
    	boton8.setTextColor(Color.WHITE);
    	Button boton9 = new Button(this);
    	boton9.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton9.setText("9");
    	boton9.setTextColor(Color.WHITE);
    	Button boton6 = new Button(this);
    	boton6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton6.setText("6");
    	boton6.setTextColor(Color.WHITE);
    	Button boton5 = new Button(this);
    	boton5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton5.setText("5");
    	boton5.setTextColor(Color.WHITE);
    	Button boton4 = new Button(this);
    	boton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton4.setText("4");
    	boton4.setTextColor(Color.WHITE);
    	Button boton1 = new Button(this);
    	boton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton1.setText("1");
    	boton1.setTextColor(Color.WHITE);
    	Button boton2 = new Button(this);
    	boton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton2.setText("2");
    	boton2.setTextColor(Color.WHITE);
    	Button boton3 = new Button(this);
    	boton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton3.setText("3");
    	boton3.setTextColor(Color.WHITE);
    	Button boton_c = new Button(this);
    	boton_c.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton_c.setText("C");
    	boton_c.setTextColor(Color.WHITE);
    	Button boton_coma = new Button(this);
    	boton_coma.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton_coma.setText(".");
    	boton_coma.setTextColor(Color.WHITE);
    	Button boton0 = new Button(this);
    	boton0.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height*(0.044)));
    	boton0.setText("0");
    	boton0.setTextColor(Color.WHITE);
	    
    	boton9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar9();
				
			}
		});
    	boton8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar8();
				
			}
		});
    	boton7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar7();
				
			}
		});
    	boton6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar6();
				
			}
		});
    	boton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar5();
				
			}
		});
    	boton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar4();
				
			}
		});
    	boton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar3();
				
			}
		});
    	boton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar2();
				
			}
		});
    	boton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar1();
				
			}
		});
    	boton0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionar0();
				
			}
		});
    	boton_coma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionarcoma();
				
			}
		});
    	boton_c.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presionarc();
				
			}
		});
    	// The x and y arguments are ignored by renderKey, so only the order of these calls decides
    	// where each key appears.
    	renderKey(teclado,boton7,0,0,botonWidth,botonHeight);
    	
    	renderKey(teclado,boton8,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton9,0,0,botonWidth,botonHeight);
    
    	renderKey(teclado,boton4,0,0,botonWidth,botonHeight);
    		   	renderKey(teclado,boton5,0,0,botonWidth,botonHeight);
 
    	renderKey(teclado,boton6,0,0,botonWidth,botonHeight);
    	
    	
    	
    	renderKey(teclado,boton1,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton2,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton3,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton0,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton_coma,0,0,botonWidth,botonHeight);
    	renderKey(teclado,boton_c,0,0,botonWidth,botonHeight);
    	// The keypad starts just under the result row; its height wraps the four rows of keys.
    	renderView(master,teclado,0,width*(0.01),height*(0.14)+posiciontop + statusBarHeight,width*(0.98),LayoutParams.WRAP_CONTENT);
    	teclado.setUseDefaultMargins(false);
    	
    	// The menu panel is as tall as the screen and starts with a left margin of minus 75% of
    	// the width, which hides it to the left until presmenu slides it in.
    	renderView(master,menulayout,0,-width*(0.75),height*(0),width*(0.75),height);
    	
   
	

	//anuncios

        RelativeLayout.LayoutParams adParams = new
                RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

	    adView = new AdView(this);
		// compare works out to 79.5% of the height in dp; for example, 1920 px at density 3 gives
		// heightDpi 640 and compare 508, and because 640 is greater than 608, a large banner is
		// chosen.
		heightDpi=(int) (height/dens);
		int compare = (int) ((height*(0.715)+height*(0.08))/dens);
		Log.d("enlargement", "heighdpi: "+Integer.toString(heightDpi)+" widhtDpi: "+Integer.toString(widthDpi)+" compare "+Integer.toString(compare));
		// Tablets get a medium rectangle; phones more than 100 dp taller than compare get a large
		// banner; all others get a smart banner, each with its own unit id resource.
		if(tab){
			
			
			
			 adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			 adView.setAdUnitId(getString(R.string.admobid_mpu));
			
		}
		else if(heightDpi>compare+100){
			
			
			
			 adView.setAdSize(AdSize.LARGE_BANNER);
			 adView.setAdUnitId(getString(R.string.admobid_large));
			
		}
		else{
			
			
			 adView.setAdSize(AdSize.SMART_BANNER);
			 adView.setAdUnitId(getString(R.string.admobid));
			
			
		}
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    // put the banner at the bottom of the screen, centered horizontally

		    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    adView.setLayoutParams(adParams);

		    // The banner is added after the keypad and the menu, so it is drawn above both of them
		    // at the bottom centre.
		    master.addView(adView);


		//ads

        mostrardec= mostrardec.setScale(6,BigDecimal.ROUND_HALF_UP);
		// The working values get six decimal places before the first key press; representar and
		// the direction methods keep rounding results to six places with HALF_UP.
		sortidadec= sortidadec.setScale(6,BigDecimal.ROUND_HALF_UP);
		pulsatdec=pulsatdec.setScale(6,BigDecimal.ROUND_HALF_UP);
		eurodec =eurodec .setScale(6,BigDecimal.ROUND_HALF_UP);
		auxdec =auxdec .setScale(6,BigDecimal.ROUND_HALF_UP);
		deci = false;
		conterdeci = 10.0;
		euroalira =true;// el euro
		// The calculator starts in euro-to-lira mode, with the euro suffix on the input row and
		// the lira suffix on the result row.
		aux1 = monedabaix;
		digitCount =0;
		aux2 = monedadalt;
		
		
		tv1.setText("0.0");
		tv2.setText("0.0");
		taux1.setText(aux1);
		taux2.setText(aux2);
		
		//canvem el ratio?
		
		SharedPreferences settings1 = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
		// Reads a stored float rate, but the conversion values just below are built from ratioS.
		ratio = settings1.getFloat("guardat", canvif);
		
		// liradec must be worked out from the unscaled rate before eurodec is rescaled to nine
		// places, and divide is given an explicit scale because 1/1936.27 has no exact decimal
		// form.
		eurodec =  new BigDecimal(ratioS);
		liradec = uno.divide(eurodec,9,BigDecimal.ROUND_HALF_UP);
			
		eurodec =eurodec .setScale(9,BigDecimal.ROUND_HALF_UP);
		menulayout.setBackgroundColor(Color.BLACK);
		
		
		//MENU!!!
		
		
		TextView textmenu = new TextView(this);
		textmenu.setTextColor(Color.WHITE);
    	
		textmenu.setText(getString(R.string.more_apps));
    	
    	// width * 160 / densityDpi is the screen width in dp, using integer division; for example,
    	// 1080 px at 480 dpi gives 360, and 360 divided by a menudivisor of 15 gives a 24 sp text
    	// size.
    	renderTextView(menulayout,textmenu,(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi)/(menudivisor),width*(0.04),height*(0.175),LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
    	
    	TextView textmenurate = new TextView(this);
    	textmenurate.setTextColor(Color.WHITE);
    	
		textmenurate.setText("Information");
    	
    	renderTextView(menulayout,textmenurate,(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi)/(menudivisor),width*(0.04),height*(0.085),LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		final TextView textmenushare = new TextView(this);
    	
    	textmenushare.setTextColor(Color.WHITE);
    	
		textmenushare.setText(getString(R.string.share_apps));
    	
    	renderTextView(menulayout,textmenushare,(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi)/(divisor),width*(0.04),height*(0.265),LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		textmenurate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchInfo();
				
			}
		});
		textmenushare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareThisApp();
				
			}
		});
    	
    	textmenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchMoreApps();
				
			}
		});
		
		
		// The listener does nothing but makes the panel clickable, so taps on its empty area are
		// taken by the panel instead of reaching the keypad beneath it.
		menulayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
			}
		});   
        resetads = new TextView(this);
        resetads.setTextColor(Color.WHITE);
    	resetads.setText("Reset Ads config.");
    	renderTextView(menulayout,resetads,(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi)/(divisor+1),width*(0.04),height*(0.65),LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	resetads.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetConsent();
				
			}
		});
    	// The reset entry starts out visible; loadForm hides it when the consent status comes back
    	// as not required.
    	resetads.setVisibility(View.VISIBLE);
        // Runs the clear key once, so the labels match the direction and the amount state starts
        // from zero.
        presionarc();
        
        // The transparent overlay with its centred spinner is added last so it sits above every
        // other child of master.
        renderView(master, loaderLayout, 0, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loaderLayout.setBackgroundColor(0x00FF0000);
        ProgressBar spinner = new ProgressBar(this,null,android.R.attr.progressBarStyleSmall);
        renderView(loaderLayout, spinner, 0, width*0.25, height*0.25, width*(0.5), height*(0.5));
        // Tints the spinner's indeterminate drawable light grey, keeping its alpha.
        spinner.getIndeterminateDrawable().setColorFilter(Color.argb(200, 230, 230, 230), PorterDuff.Mode.SRC_IN);
	
	}
	
	
	/**
	 * Opens the information screen on top of this one.
	 */
	public void launchInfo(){
		Intent myIntent = new Intent(MainActivity.this, InfoActivity.class);
		startActivity(myIntent);
	}
	/**
	 * Sends a fixed plain-text message through an ACTION_SEND intent.
	 */
	public void shareThisApp(){
		Intent share = new Intent(); 
		share.setAction(Intent.ACTION_SEND); 
		share.putExtra(Intent.EXTRA_TEXT, "Conversor Peseta a Euro market://details?id=com.example.peseta&source=shareappand or iOS https://itunes.apple.com/app/APP_STORE_ID?utm_source=sharemoreapps "); 
		share.setType("text/plain"); 
		startActivity(share);
	}
	
	/**
	 * Sizes a keypad key and gives it top and left margins of 1% of the screen width; the right
	 * and bottom margins are 0, and x and y are not used.
	 */
	public void renderKey(GridLayout parent,View element, double x,double y, double width,double height){
		//set background
		element.setBackgroundResource(R.drawable.butonback);
		//set size and position
		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = (int) width;
        params.height = (int) height; 
        params.setMargins((int)(MainActivity.this.width*0.01), (int)(MainActivity.this.width*0.01), (int)(MainActivity.this.width*0), (int)(width*0));
        element.setLayoutParams(params);
        if(parent != null){
        	parent.addView(element);
        }
        
	}
	
	/**
	 * Sets a view's background, then places it with a fixed size at margins x and y, measured from
	 * the top-left of the RelativeLayout; a resource of 0 leaves the view with no background.
	 */
	public void renderView(RelativeLayout parent,View element,int resource,double x,double y,double width,double height){
		//set background
		element.setBackgroundResource(resource);
		//set size and position
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (int)width, (int)height);
        params.setMargins((int)x, (int)y, 0, 0);
		 
        element.setLayoutParams(params);
        if(parent != null){
        	parent.addView(element);
        }
        
	}
	/**
	 * Sets the text size in scaled pixels, then places the view the same way renderView does,
	 * without touching its background.
	 */
	public void renderTextView(RelativeLayout parent,TextView element,int size,double x,double y,double width,double height){
	
		element.setTextSize(size);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (int)width, (int)height);
        params.setMargins((int)x, (int)y, 0, 0);
		 
        element.setLayoutParams(params);
        if(parent != null){
        	parent.addView(element);
        }
        
	}
    /**
     * Switches to euro-to-lira mode and converts the amount already typed; for example, 12.53
     * becomes 12.53 × 1936.27 = 24261.4631, which shows as 24,261.46.
     */
    public void preseu(){
	    	
    		euroalira = true;
    		
    		eurolira.setBackgroundResource(R.drawable.lefton);
    		liraeuro.setBackgroundResource(R.drawable.rightoff);
    		
    		sortidadec=mostrardec.multiply(eurodec);
    			
    		
    			mostrardec=mostrardec.setScale(6,BigDecimal.ROUND_HALF_UP);
    			sortidadec=sortidadec.setScale(6,BigDecimal.ROUND_HALF_UP);
    			String strmostr=doubleToStringNoDecimal(mostrardec);
    			tv1.setText(strmostr);
    			taux1.setText(monedabaix);
    			guardat = doubleToStringNoDecimal(sortidadec);
    			tv2.setText(guardat);
    			taux2.setText(monedadalt);
    		
    	}
    /**
     * Switches to lira-to-euro mode, using the same typed amount and swapping the suffixes so it
     * now reads as lire.
     */
    public void preslira(){
    		
    		eurolira.setBackgroundResource(R.drawable.leftoff);
    		liraeuro.setBackgroundResource(R.drawable.righton);
    			
    			euroalira = false;
    			
    			// This is an identity check, so it matches only the BigDecimal.ZERO constant; a
    			// zero built by presionarc through valueOf(0.0) still goes through the
    			// multiplication.
    			if(mostrardec == BigDecimal.ZERO)
        			sortidadec = mostrardec;

        		else{
        			
        			sortidadec= mostrardec.multiply(liradec);
            		mostrardec=mostrardec.setScale(6,BigDecimal.ROUND_HALF_UP);
            		sortidadec=sortidadec.setScale(6,BigDecimal.ROUND_HALF_UP);
        		}
        		
        		   		String strmostr=doubleToStringNoDecimal(mostrardec);
            			tv1.setText(strmostr);
            			taux1.setText(monedadalt);
            			strmostr=doubleToStringNoDecimal(sortidadec);
            			tv2.setText(strmostr);
            			taux2.setText(monedabaix);
    		
    	}
    /**
     * Adds the digit in pulsatdec to the typed amount, then converts the new amount in the current
     * direction and shows both results.
     */
    public void representar(){//les calculadores es llegeixen d'esquerra a dreta de menys a mes
    		
    		if(euroalira)
    			
    		{
    			taux1.setText(monedabaix);
    			taux2.setText(monedadalt);
    		}
    		else
    		{
    			taux2.setText(monedabaix);
    		 	taux1.setText(monedadalt);
    		}
    		
    		// After the point, each digit is divided by the next power of ten; for example, after
    		// 12 and ".", pressing 5 adds 5/10 to give 12.5, then pressing 3 adds 3/100 to give
    		// 12.53.
    		if(deci == true)
    		{
    			// The divisor is always a power of ten, so this divide without a scale or
    			// MathContext always has an exact quotient.
    			auxdec = pulsatdec.divide(BigDecimal.valueOf(conterdeci));
    			mostrardec = mostrardec.add(auxdec);
    			conterdeci *=10.0;
    			//mostrar
    			guardat = doubleToStringNoDecimal(mostrardec);
    			sortidadec=mostrardec.setScale(6,BigDecimal.ROUND_HALF_UP);
    			
    			tv1.setText(guardat);
    		}
    		else
    		{
    			 // Before the point, the amount shifts one place left and the digit is added, so
    			 // pressing 1 then 2 gives 0 → 1 → 12.
    			 mostrardec = mostrardec.multiply(BigDecimal.TEN);
    			 mostrardec = mostrardec.add(pulsatdec);
				guardat = doubleToStringNoDecimal(mostrardec);
				tv1.setText(guardat);
    		}
    		
    		// The output is rounded to six places and shown again after this branch, whichever
    		// direction is set.
    		if(euroalira == true){
    			sortidadec= mostrardec.multiply(eurodec);
    			sortidadec=sortidadec.setScale(6,BigDecimal.ROUND_HALF_UP);
    			//mostrar sortidat
    			guardat = doubleToStringNoDecimal(sortidadec);
    			tv2.setText(guardat);
    		}
    		else
    			sortidadec= mostrardec.multiply(liradec);
    		
    		sortidadec=sortidadec.setScale(6,BigDecimal.ROUND_HALF_UP);
    		guardat = doubleToStringNoDecimal(sortidadec);
    		tv2.setText(guardat);
    		
    	}
    /**
     * Clears the amounts, the digit count and the decimal state, so the next digit starts a new
     * integer part, and writes zero to both rows formatted by the current locale.
     */
    public void presionarc(){
    		
    		if(euroalira)
    		{
    				taux1.setText(monedabaix);
    				taux2.setText(monedadalt);
    		}
    		else
    		{
    			taux2.setText(monedabaix);
    				taux1.setText(monedadalt);
    		}
    		digitCount=0;
    		
    		//resetealo todo ao ponerlo a cero
    		
    		//als decimals el 10 s'inicialitza a actualitzar despres de posar deci true
    		mostrardec = BigDecimal.valueOf(0.0);
    		sortidadec = BigDecimal.valueOf(0.0);
    		conterdeci=10;
    		deci = false;
    		guardat = doubleToStringNoDecimal(mostrardec);
    		tv1.setText(guardat);
    		tv2.setText(guardat);
    		
    	}
    /**
     * Only switches to decimal entry; pressing it again has no effect, and it does not count as a
     * digit.
     */
    public void presionarcoma(){
    		
        deci=true;
    		
    	}
    /**
     * Each digit key follows the same pattern: it stores its digit and then counts the press, and
     * once the pre-incremented count reaches 17, presses are counted but ignored until presionarc
     * resets it.
     */
    public void presionar0(){
    		
    	pulsatdec= BigDecimal.ZERO;
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    public void presionar1(){
    		
    	pulsatdec= BigDecimal.valueOf(1.0);
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    public void presionar2(){
    		
    		pulsatdec= BigDecimal.valueOf(2.0);
    		if(++digitCount < 17)
    		{
        		representar();
    		}
    			
    		}
    public void presionar3(){
    		pulsatdec= BigDecimal.valueOf(3.0);
    		if(++digitCount < 17)
    		{
        		representar();
    		}
    		
    	}
    public void presionar4(){
    		pulsatdec= BigDecimal.valueOf(4.0);
    		if(++digitCount < 17)
    		{
        		representar();
    		}
    		
    	}
    public void presionar5(){
    		
    		pulsatdec= BigDecimal.valueOf(5.0);
    		if(++digitCount < 17)
    		{
        		representar();
    		}
    		
    	}
    public void presionar6(){
    		
    	pulsatdec= BigDecimal.valueOf(6.0);
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    public void presionar7(){
    		
    	pulsatdec= BigDecimal.valueOf(7.0);
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    public void presionar8(){
    		
    	pulsatdec= BigDecimal.valueOf(8.0);
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    public void presionar9(){
    		
    	pulsatdec= BigDecimal.valueOf(9.0);
    	if(++digitCount < 17)
    	{
    		representar();
    	}
    		
    	}
    
    /**
     * Closes the activity; its View parameter matches the signature Android uses for handlers
     * named in a layout's onClick attribute.
     */
    public void tancar(View v){
    		finish();
    		
    		
    	}
    
    /**
     * Formats an amount with the default locale's grouping: below one million it keeps up to two
     * decimals, so 1234.5 becomes 1,234.5 in an English locale, and from one million up it keeps
     * none, so 2000000.4 becomes 2,000,000. DecimalFormat rounds with HALF_EVEN by default.
     */
    public static String doubleToStringNoDecimal(BigDecimal d) {
        
    	DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());

    	if(d.compareTo(BigDecimal.valueOf(1000000))==-1)
        	formatter.applyPattern("#,###.##");
    	else
    		formatter.applyPattern("#,###");
    	
    	return formatter.format(d);
    }
    
    public void launchMoreApps(){
    	Intent myIntent = new Intent(MainActivity.this,MoreAppsActivity.class);
		startActivity(myIntent);
    }
    @Override
    public void onStart(){
       super.onStart();
    }

    @Override
    public void onStop(){
       super.onStop();
    }
    
    /**
     * Returning true with no items added gives an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    private AdView adView;
    private int colorEffect;
    /**
     * Gives a view press feedback by tinting its background with colorEffect on ACTION_DOWN and
     * clearing the tint on ACTION_UP; any exception, such as a view with no background, is
     * swallowed.
     */
    public void buttonEffect(View button){
        button.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
              try{
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN: {
	            	if(v.getTag() != null){
			            if(((Integer)v.getTag())==7){
		            		v.getBackground().setColorFilter(colorEffect, PorterDuff.Mode.SRC_ATOP);
			            }
			            else{
			            	v.getBackground().setColorFilter(colorEffect, PorterDuff.Mode.SRC_ATOP);
			            }
			            
			            
	            	}
	            	else
	            		v.getBackground().setColorFilter(colorEffect, PorterDuff.Mode.SRC_ATOP);
	                v.invalidate();
	                break;
	            }
	            case MotionEvent.ACTION_UP: {
	                v.getBackground().clearColorFilter();
	                v.invalidate();
	                break;
	            }
	            }
              }catch(Exception e){
            	  
              }
              // Returning false leaves the event unconsumed, so the view's own click listener
              // still fires after the tint is applied.
              return false;
            }
          });
    }
    
    /**
     * Slides the menu panel by 75% of the width, to the right when it is hidden and back to the
     * left when it is shown; for example, with width 1080 its left margin goes from -810 to 0 and
     * back.
     */
    public void presmenu(){
    	
        if(menushowed==false)
        {
        	xto=(width*(0.75f));
        	Log.d("SD", "menushowed false");
        }	
        else{
        	xto=(-width*(0.75f));
        	Log.d("SD", "menushowed true");
        }
        
        TranslateAnimation anim1 = new TranslateAnimation(0, xto, 0, 0);    
        anim1.setDuration(300);
        anim1.setFillEnabled(true);
        anim1.setAnimationListener(new Animation.AnimationListener() {               
            @Override 
               public void onAnimationStart(Animation animation) { 
                
               }

               @Override 
               public void onAnimationEnd(Animation animation) { 
                // The animation changes only drawing, not layout, so the end callback adds xto to
                // the left margin to keep the panel where it was drawn, and only then flips
                // menushowed.
                LayoutParams lp = (RelativeLayout.LayoutParams) menulayout.getLayoutParams();
                	lp.topMargin+=width*(0);
                    lp.leftMargin+=xto;
                menulayout.setLayoutParams(lp);
                
                menushowed = !menushowed;
                return;
               }

               @Override 
               public void onAnimationRepeat(Animation animation) { 
            }               

      });
        
        menulayout.startAnimation(anim1);
    	
    }
    @Override
    public void onBackPressed()
    {
       // When the menu is open, back slides it closed instead of leaving the activity.
       if(menushowed)
       {
           presmenu();
       }
       else
       {
           super.onBackPressed();
       }
    }
/**
 * Sets the given flag bits in the window attributes when on is true and clears them when it is
 * false, then applies the changed attributes.
 */
public static void setWindowFlag(Activity activity, final int bits, boolean on) {
    Window win = activity.getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    if (on) {
        winParams.flags |= bits;
    } else {
        winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
}

private ConsentInformation consentInformation;
/**
 * Loads the consent form and acts on the current consent status: REQUIRED shows the form,
 * NOT_REQUIRED hides the reset entry, and OBTAINED marks the "callable" preference. A load failure
 * is ignored.
 */
public void loadForm() {
	Log.d("percentix","dins Load consent" );
  UserMessagingPlatform.loadConsentForm(
      this,
      new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
        @Override
        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        	
        	Log.d("percentix","dins Onconsent " +consentInformation.getConsentStatus());
          // Consentform is available...and was loaded!
          MainActivity.this.consentForm = consentForm;
          // When consent is required, "showConfig" is stored as true and the form is shown
          // straight away.
          if(consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.REQUIRED){
        	  resetads.setVisibility(View.VISIBLE);
        	  Log.d("percentix","dins consent required" );
        	  final SharedPreferences.Editor editor = getSharedPreferences("localPreferences", MODE_PRIVATE).edit();
              editor.putBoolean("showConfig",true).apply();
              resetads.setVisibility(View.VISIBLE);
        	  consentForm.show(MainActivity.this,
        			    new ConsentForm.OnConsentFormDismissedListener() {
        			      @Override
        			      public void onConsentFormDismissed(FormError formError) {
        			    	   Log.d("percentix","dins consent DISMISS" );
        			    	  // After the form is dismissed, the form is loaded again so that a
        			    	  // new one is ready, and the status checks run again with the updated
        			    	  // value.
        			    	  loadForm();
        			    	  runOnUiThread(new Runnable() {
        			    		  public void run() {
        			    			  
        			                Log.d("percentix","dins RUN DISMISS" );
        			                
        			                // After 900 ms the "callable" preference is read, and either
        			                // branch only writes a log line.
        			                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            			                public void run() {
            			                	
            		                        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
            		                    
            		                        if(settings.getBoolean("callable",false)==true){
            		                           Log.d("percentix","dins RUN IF DISMISS" );
            		                        }
            		                        else{
            		                        	
            		                        	
            		                        	Log.d("percentix","dins RUN ELSE DISMISS" );
            		                        	
            		                        }

            			                }
            			            }, 900);
        			            
        			          }
        			    	  });

        			      }
        			    });
          }
          // When consent is not required, the reset-ads entry is hidden and the flags record that
          // no configuration needs to be shown.
          if(consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.NOT_REQUIRED){
        	  final SharedPreferences settings = MainActivity.this.getSharedPreferences("localPreferences", MODE_PRIVATE);
        	  if(	settings.getBoolean("callable",false)==false){
                  Log.d("percentix","dins RUN NOT Required and first make adreq" );
                  
              }
        	 
        	  // Each flag is written through its own editor with apply, so the two writes are
        	  // queued separately.
        	  settings.edit().putBoolean("showConfig",false).apply();
        	  settings.edit().putBoolean("callable",true).apply();
        	  resetads.setVisibility(View.INVISIBLE);
        	  Log.d("percentix","dins consent NOT required" );
          }
          // Once consent is obtained, "callable" is set to true; resetConsent sets it back to
          // false.
          if(consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.OBTAINED){
        	  final SharedPreferences settings = MainActivity.this.getSharedPreferences("localPreferences", MODE_PRIVATE);
        	  settings.edit().putBoolean("callable",true).apply();
        	  
          }
        }
      },
      new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
        @Override
        public void onConsentFormLoadFailure(FormError formError) {
        }
      }
  );
}

	/**
	 * Clears the stored consent, asks again for the consent status so that loadForm can show the
	 * form, closes the menu if it is open, and sets "callable" to false.
	 */
	public void resetConsent(){

		ConsentRequestParameters params = new ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
		// reset runs before the new request, so the update starts from an empty consent state.
		consentInformation.reset();

		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		consentInformation.requestConsentInfoUpdate(
				this,
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						// The consent information state was updated.
						// You are now ready to check if a form is available.
						if (consentInformation.isConsentFormAvailable()) {
							loadForm();
						}
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {
					}
				});

		// The menu is slid away so the consent form that may follow is not hidden behind it.
		if(menushowed){
			presmenu();
		}

		SharedPreferences.Editor editor2 = getSharedPreferences("localPreferences", MODE_PRIVATE).edit();
		editor2.putBoolean("callable",false).apply();

	}
/**
 * Removes the spinner overlay; removing a view that is not a child does nothing, and any exception
 * is swallowed.
 */
public void dismissLoaderLayout(){
	try{
	
	master.removeView(loaderLayout);
	}catch(Exception e){
		
	}
	
}
/**
 * Reads the consent string from the default shared preferences and removes it when its encoded
 * creation time is more than 380 days old; the stored string must have at least seven characters,
 * or substring throws.
 */
public void  deleteTCStringIfOutdated(Context context){
	    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
	       
	    	String valueString = sp.getString("IABTCF_TCString","AAAAAAA");
	    	// characters 1..6 hold the creation time in deciseconds, base64-encoded
	    	valueString = valueString.substring(1, 7);
	    	long timeStored = 0;
		           // Each character's position in the 64-character alphabet is a six-bit digit,
		           // with the most significant first; for example, "B" then "q" builds 1 × 64 + 42
		           // = 106 before the next character is added. Six digits need 36 bits, which fit
		           // in a long.
		           for(int i = 0; i < valueString.length(); i++){
		                	 int indexOfCharacter = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(valueString.charAt(i));
		                	 timeStored = 64*timeStored + indexOfCharacter;
		               }
		                // Multiplying by 100 turns the deciseconds into milliseconds, so they can
		                // be compared with System.currentTimeMillis().
		                long timeStoredMiliseconds = timeStored * 100;
		             long timeNow = System.currentTimeMillis();
		             // Dividing the elapsed milliseconds by 86,400,000 gives whole days, with the
		             // remainder dropped, so exactly 380 days keeps the string and 381 removes it.
		             long days = ((timeNow - timeStoredMiliseconds ) / 86400000);
		             if(days> 380){
		            	 SharedPreferences.Editor editor = sp.edit();
	          			 editor.remove("IABTCF_TCString").apply();
		             }
}
}
