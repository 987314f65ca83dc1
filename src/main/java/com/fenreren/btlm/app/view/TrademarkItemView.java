/*
 * Shows one store trademark as a list row: logo, input status, and buttons for photos,
 * questionnaire, start, indicator input and activations. bind must run before clicks are handled,
 * because onClick passes the bound StoreTrademark to the listener and getStoreTrademark throws
 * when nothing is bound. bind sets each button's visibility from the trademark's support flags,
 * then consults the injected validator and repository, which can hide the indicator button or
 * switch the activations icon. Clicks pass a 600 ms debounce and then go to the set listener, or
 * to a logging default when none was set.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.session.IndicatorStatusMapper;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.dto.ItemStatus;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.TrademarkValidator;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Trademark list item view. Contains trademark image, current input status and 
 * action buttons.  
 */
public class TrademarkItemView extends LinearLayout implements View.OnClickListener {
	
	private ImageView trademarkImage;
	
	private ImageButton photoButton;
	private Button questionnaireButton;
	private Button beginButton;
	private Button indicatorInputButton;
	private ImageButton activationsButton;
	private Drawable defaultActivationsDrawable;

	private ItemStatusView statusView;
	
	/**
	 * Both services come from the global injector when the view is built, not through the
	 * constructor.
	 */
	private ActivationRepository activationService = InjectorHolder.get().getInstance(ActivationRepository.class);
	private TrademarkValidator indicatorService = InjectorHolder.get().getInstance(TrademarkValidator.class);
	
	private StoreTrademark storeTrademark;
	private TrademarkItemEventListener eventListener;
	
	//used by onClick to prevent double clicks
	private long lastClickTime;

	public TrademarkItemView(Context context) {
		super(context);
		init(context);
	}

	public TrademarkItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Inflates the row layout into this view and routes the clicks of all five buttons to onClick.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.trademark_list_item, this);
		
		trademarkImage = (ImageView) itemView.findViewById(R.id.imgTrademarkImage);
		
		photoButton = (ImageButton) itemView.findViewById(R.id.btnPhoto);
		questionnaireButton = (Button) itemView.findViewById(R.id.btnQuestionnaire);
		beginButton = (Button) itemView.findViewById(R.id.btnBegin);
		activationsButton = (ImageButton) itemView.findViewById(R.id.btnActivations);
		// Kept so bind can restore the normal icon after showActivatedIcon replaced it on an
		// earlier bind.
		defaultActivationsDrawable = activationsButton.getDrawable();
		indicatorInputButton = (Button) itemView.findViewById(R.id.btnIndicatorInput);
		statusView = (ItemStatusView) itemView.findViewById(R.id.isvStatus);
		
		photoButton.setOnClickListener(this);
		questionnaireButton.setOnClickListener(this);
		beginButton.setOnClickListener(this);
		indicatorInputButton.setOnClickListener(this);
		activationsButton.setOnClickListener(this);
	}
	
	private void init(Context context) {
		initViews(context);
	}

	/**
	 * Throws IllegalStateException when a click arrives before bind has attached data.
	 */
	private StoreTrademark getStoreTrademark() {
		if(null != storeTrademark) {
			return storeTrademark;
		}
		throw new IllegalStateException("Data is not attached");
	}
	
	public void bind(StoreTrademark data) {
		this.storeTrademark = data;
		// The placeholder is set first so a rebound row does not keep the previous logo while the
		// new one loads, or when there is none.
		trademarkImage.setImageResource(R.drawable.default_icon_shape);
		Log.i(TrademarkItemView.this.getClass().getName(), "image --> " + data.getTrademarkId().getIcon());
		String imageUrl = data.getTrademarkId().getIcon();
		// Null, empty or the literal text null all count as no image.
		if(imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
			Picasso.with(getContext()).load(imageUrl).into(trademarkImage);
		}
		
		//set status
		ItemStatus status = IndicatorStatusMapper.getItemStatus(storeTrademark.getIndicatorInputStatus());
		if(status != null) {
			beginButton.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusView.bind(status);
		} else {
			beginButton.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
		}
		
		IndicatorInputStatusEnum statusEnum = storeTrademark.getTrademarkIndicatorInputStatus();

		// Only COMPLETE puts the done icon on the right of the indicator button; every other state
		// clears its drawables.
		switch (statusEnum) {
			case COMPLETE:
				showCompletedIcon(indicatorInputButton);
				break;
			default:
				indicatorInputButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
		}
					
		//set items condition
		Trademark tm = storeTrademark.getTrademarkId();
		if(tm.isSupportIndicatorInput()) {
			indicatorInputButton.setVisibility(VISIBLE);
		} else {
			indicatorInputButton.setVisibility(GONE);
		}
		
		if(tm.isSupportPhotos()) {
			photoButton.setVisibility(VISIBLE);
		} else {
			photoButton.setVisibility(GONE);
		}

		if(tm.isSupportQuestionnaire()) {
			questionnaireButton.setVisibility(VISIBLE);
		} else {
			questionnaireButton.setVisibility(GONE);
		}
		
		// Runs after the support-flag check, so it can only hide the indicator button; on
		// ServiceException the button keeps the visibility set above.
		if(indicatorService != null) {
			try {
				boolean invalidIndic = !indicatorService.isExhibitionRequired(storeTrademark.getTrademarkId());
				if(invalidIndic) indicatorInputButton.setVisibility(View.GONE);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
		}
		if(tm.isSupportActivations()) {
			// Reset before the check, so the activated icon shows only when all activations for
			// this trademark and store are answered.
			activationsButton.setImageDrawable(defaultActivationsDrawable);
			if(activationService != null) {
				try {
					boolean hasActivations = activationService.areAllActivationsAnswered(
							storeTrademark.getTrademarkId().getId(), storeTrademark.getStoreId());
					if(hasActivations) {
						showActivatedIcon(activationsButton);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
			activationsButton.setVisibility(VISIBLE);
		} else {
			activationsButton.setVisibility(GONE);
		}
		
		
	}

	@Override
	public void onClick(View clickedView) {
        // Preventing multiple clicks, using threshold of 600 ms
        long now = SystemClock.uptimeMillis();
        // lastClickTime is updated even for ignored clicks, so taps less than 600 ms apart keep
        // being dropped until a gap longer than 600 ms occurs.
        long diff = now - lastClickTime;
        lastClickTime = now;
        if (diff <= 600) {
            return;
        }
        
        
		// Buttons are matched by identity against the fields set in initViews.
		if(clickedView == photoButton) {
			getTrademarkItemEventListener().onPhotoClick(getStoreTrademark());
		} else if(clickedView == questionnaireButton) {
			getTrademarkItemEventListener().onQuestionnaireClick(getStoreTrademark());
		} else if(clickedView == beginButton) {
			getTrademarkItemEventListener().onBeginClick(getStoreTrademark());
		} else if(clickedView == indicatorInputButton) {
			getTrademarkItemEventListener().onIndicatorInputClick(getStoreTrademark());
		} else if(clickedView == activationsButton) {
			getTrademarkItemEventListener().onActivationsClick(getStoreTrademark());
		}
		
	}
	
	/**
	 * Created lazily, so rows without a listener still respond to clicks, though only by logging.
	 */
	private TrademarkItemEventListener getTrademarkItemEventListener() {
		if(null == eventListener) {
			eventListener = new DefaultTrademarkItemEventListener();
		}
		return eventListener;
	}
	
	public void setTrademarkItemEventListener(TrademarkItemEventListener listener) {
		this.eventListener = listener;
	}
	
	public static interface TrademarkItemEventListener {
		
		void onPhotoClick(StoreTrademark data);

		void onQuestionnaireClick(StoreTrademark data);

		void onBeginClick(StoreTrademark data);
		
		void onActivationsClick(StoreTrademark data);

		void onIndicatorInputClick(StoreTrademark data);
		
	}
	
	/**
	 * Fallback that logs each click and does nothing else.
	 */
	private class DefaultTrademarkItemEventListener implements TrademarkItemEventListener {
		
		@Override
		public void onPhotoClick(StoreTrademark data) {
			Logger.logInfo(TrademarkItemView.class.getName(), "onPhotoClick - Not implemented yet" );			
		}

		@Override
		public void onQuestionnaireClick(StoreTrademark data) {
			Logger.logInfo(TrademarkItemView.class.getName(), "onQuestionnaireClick - Not implemented yet" );			
		}

		@Override
		public void onBeginClick(StoreTrademark data) {
			Logger.logInfo(TrademarkItemView.class.getName(), "onBegin - Not implemented yet" );			
		}

		@Override
		public void onIndicatorInputClick(StoreTrademark data) {
			Logger.logInfo(TrademarkItemView.class.getName(), "onIndicatorInput - Not implemented yet" );			
		}

		@Override
		public void onActivationsClick(StoreTrademark data) {
			Logger.logInfo(TrademarkItemView.class.getName(), "onActivations - Not implemented yet" );
		}
		
	}
	
	/**
	 * Places the done icon at the end (right) position and clears the other three positions.
	 */
	private void showCompletedIcon(Button e) {
        e.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_wfstat_done, 0);
	}

    private void showActivatedIcon(ImageButton e) {
        e.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_iniciativas_activo));
	}

}
