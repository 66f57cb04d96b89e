/*
 * Binds four answer rows of a test trainer screen and measures them for a font-size search.
 * onViewCreated wraps each row's layout and text view in a list item before the base fragment
 * runs. prepareMeasurements then gives every row the root width. calculateContentSize applies one
 * candidate text size to the rows and combines their sizes. If any row cannot fit, the measure
 * ends early with the calculator's failure marker.
 */
package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;

public class TrainerTestsAnswersListFragment extends TrainerTestsAnswersBaseFragment implements FontSizeCalculator.MeasureHandler {
	private static final String LOG_TAG = "Tests.List";
	
	/**
	 * Sized by the base class constant but filled only in onViewCreated, so until then every slot
	 * is null and no measuring or getAnswer call may happen before the view exists.
	 */
	private TrainerTestsAnswersListItem answerItems[] = new TrainerTestsAnswersListItem[ANSWERS_COUNT];
	
	 public TrainerTestsAnswersListFragment() {
	}
	
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trainer_tests_answers_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        
    	answerItems[0] = new TrainerTestsAnswersListItem((RelativeLayout) view.findViewById(R.id.rl_answer_list_1),
    			(TextView) view.findViewById(R.id.tv_answer_list_1));
    	answerItems[1] = new TrainerTestsAnswersListItem((RelativeLayout) view.findViewById(R.id.rl_answer_list_2),
    			(TextView) view.findViewById(R.id.tv_answer_list_2));
    	answerItems[2] = new TrainerTestsAnswersListItem((RelativeLayout) view.findViewById(R.id.rl_answer_list_3),
    			(TextView) view.findViewById(R.id.tv_answer_list_3));
    	answerItems[3] = new TrainerTestsAnswersListItem((RelativeLayout) view.findViewById(R.id.rl_answer_list_4),
    			(TextView) view.findViewById(R.id.tv_answer_list_4));
    	
        // The rows are stored before the base call because getAnswerBase reads this array, and the
        // base class may reach it during its own onViewCreated.
        super.onViewCreated(view, savedInstanceState);
    }
	
    @Override
    public GeometrySize calculateContentSize(final FontSizeCalculator calculator, final float textSize, final GeometrySize constrains) {
        // Width is the widest row and height is the sum of row heights. For example, rows of
        // 300x40 and 250x60 give 300 by 100, and with a constraint width of 320 the returned size
        // is 320 by 100.
        int totalWidth = 0;
        int totalHeight = 0;
        for(TrainerTestsAnswersListItem answer : answerItems) {
        	answer.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        	final GeometrySize size = answer.getSize(true);
        	totalHeight += size.getHeight();
    		totalWidth = Math.max(totalWidth, size.getWidth());
        	if (!answer.isTextFitsSize()) {
		        Log.d(
		        	LOG_TAG,
		        	String.format(
		        		"Font Measure (%1.2f): can't fit width (%s)",
		        		textSize, constrains
		        	)
		        );
        		// The first row that cannot fit stops the loop, so any rows after it keep whatever
        		// text size they had before this call.
        		return FontSizeCalculator.SIZE_FAILED;
        	}
        }
        
        Log.d(
        	LOG_TAG,
        	String.format(
        		"Font Measure (%1.2f): %dx%d vs %s",
        		textSize, totalWidth, totalHeight, constrains
        	)
        );
        
        // The reported width never drops below the constraint width, while the height is the
        // summed content height, unclamped.
        return new GeometrySize(
        		Math.max(totalWidth, constrains.getWidth()),
        		totalHeight
        );
    }
    
    public TrainerTestsAnswersListItem getAnswer(final int num) {
    	return answerItems[num];
    }
    
    @Override
    protected TrainerTestsAnswersBaseItem getAnswerBase(final int num) {
        return getAnswer(num);
    }

	@Override
	public void prepareMeasurements(GeometrySize rootMeasure) {
        // Every row gets the same width from the root measure, which getSize presumably uses as
        // its limit when calculateContentSize measures them.
        for (int i = 0; i < ANSWERS_COUNT; i++) {
    		getAnswerBase(i).setMeasureWidth(rootMeasure.getWidth());
        }
	}
}
