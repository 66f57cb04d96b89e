package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.EnumSet;

/**
 * Learn trainer. Same three variants as Find, but with no answer length limit, no language check,
 * and a stricter check filter.
 */
public class TrainerManagerLearn extends TrainerManagerBase
{
	private static final int DISPLAY_VARIANTS_COUNT = 3;

	TrainerManagerLearn( final String nativeLanguage )
	{
		super(TrainerType.LEARN, nativeLanguage );
	}

	@Override
	public boolean canUseCard( final DBUserItemCardset userItemCardset, final DBCardFull cardFull
					, final boolean verifyFilesExistence )
	{
		// True when any variant fits. The variant itself comes from getDisplayVariantFirst.
		return ( this.getDisplayVariantFirst( cardFull, verifyFilesExistence ) != null );
	}

	/**
	 * Check if can use DBCardFull variant for the Trainer.
	 *
	 * <br/>
	 * Можно ли использовать DBCardFull в составе данной TrainerManager в заданном варианте? </br>
	 * @param cardFull      Card
	 * @param displayVariant    Number of a trainer display variant
	 * @param verifyFilesExistence     Check existence of files when necessary.
	 *                          Проверять существование файлов (если необходимо для конкретного теста).
	 * @return true, если можно использовать
	 */
	private boolean canUseCard( final DBCardFull cardFull, final int displayVariant, final boolean verifyFilesExistence )
	{
		if ( !cardFull.getRaw().isTrainerAvailableAnyMode( TrainerType.LEARN ))
			return false;

		// Validation uses the check filter, which removes quotes, repeating specials and bracket
		// contents. Text made only of those counts as empty and rejects the variant.
		final EnumSet<TrainerStringOperation> textOperations = this.getTextFilter( false, false );
		String text;
		boolean enoughQuality = false;

		switch( displayVariant ) {
			case 0: // question: image, front sound & back text, answer: front text
				text = this.getTextWithCard( cardFull, textOperations, true );
				// getTextFilter(false, true) returns the same check set as textOperations, because
				// isDisplaying=false ignores isQuestion.
				final String stringAnswer = this.getTextWithCard( cardFull,
								this.getTextFilter( false, true ), false );
				enoughQuality = ( !Compare.stringIsEmpty( text )
								&& !Compare.stringIsEmpty( stringAnswer ));
				break;

			case 1: // question: image & back sound, answer: back text
				// Unlike Find, variant 1 here does not require an empty front text.
				text = this.getTextWithCard( cardFull, textOperations, false );
				enoughQuality = ( hasImageCardTrainer1Or2( cardFull, verifyFilesExistence )
								&& !Compare.stringIsEmpty( text ));
				break;

			case 2: // question: image & front sound, answer: front text
				text = this.getTextWithCard( cardFull, textOperations, true );
				enoughQuality = ( hasImageCardTrainer1Or2( cardFull, verifyFilesExistence )
								&& !Compare.stringIsEmpty( text ));
				break;

			default:
				Assert.debug( false, "Unexpected trainer learn display variant: %d", displayVariant );
				// Unknown variants return false directly, so getDisplayVariantFirst skips them.
				return false;
		}

		return ( enoughQuality );
	}

	/**
	 * Creates component - one of the components considered as one trainer element, i.e. DBCardFull
	 *
	 * @param cardFull      Card from which data for the trainer will be extracted
	 * @param isQuestion    Is it a question for the trainer?
	 * @param displayVariant
	 *                      Number of a trainer display variant (0...)
	 * @return created component
	 */
	public TrainerComponent createComponent( final DBCardFull cardFull,
																	 final boolean isQuestion, final int displayVariant )
	{
		final TrainerComponent component = new TrainerComponent( displayVariant );

		// Answers are compared using the check filter, but shown using the display filter, which
		// keeps quotes and specials.
		component.setTextFilterCheck( this.getTextFilter( false, isQuestion ));
		component.setTextFilterDisplay( this.getTextFilter( true, isQuestion ));

		switch( displayVariant ) {
			case 0: // question: image, front sound & back text, answer: front text
				component.setSoundPath( this.getSoundPathWithCard( cardFull, true ));
				// Variant 0: the question gets the image plus back text, the answer gets front
				// text. Sound is set on both sides.
				if ( isQuestion ) {
					component.setImagePath( this.getImageHashCardTrainer1Or2( cardFull ));
					this.setComponentText( component, cardFull, false );
				} else
					this.setComponentText( component, cardFull, true );
				break;

			case 1: // question: image & back sound, answer: back text
				component.setSoundPath( this.getSoundPathWithCard( cardFull, false ));
				if ( isQuestion )
					component.setImagePath( this.getImageHashCardTrainer1Or2( cardFull ));
				else
					this.setComponentText( component, cardFull, false );
				break;

			case 2: // question: image & front sound, answer: front text
				component.setSoundPath( this.getSoundPathWithCard( cardFull, true ));
				if ( isQuestion )
					component.setImagePath( this.getImageHashCardTrainer1Or2( cardFull ));
				else
					this.setComponentText( component, cardFull, true );
				break;

			default:
				Assert.debug( false, "Unexpected trainer learn display variant: %d", displayVariant );
		}

		return component;
	}

	public Integer getDisplayVariantFirst(final DBCardFull cardFull, final boolean verifyFilesExistence )
	{
		// Tries variants 0..2 in order and returns the first that fits, or null if none does.
		for( int variant = 0; variant < DISPLAY_VARIANTS_COUNT; variant++ ) {
			if ( this.canUseCard( cardFull, variant, verifyFilesExistence ))
				return variant;
		}

		return null;
	}

	/**
	 * When displaying, the answer drops bracket contents and the question keeps them. When
	 * checking, one fuller set is used for both sides.
	 */
	private static EnumSet<TrainerStringOperation> getTextFilter(
					final boolean isDisplaying, final boolean isQuestion )
	{
		if ( isDisplaying ) {
			if ( isQuestion ) {
				return EnumSet.of(
								TrainerStringOperation.TrimNewLinesAndSeparators
								, TrainerStringOperation.OneSpaceInsteadSeparators
								, TrainerStringOperation.SpaceInsteadNewLines
				);
			} else {
				return EnumSet.of(
								TrainerStringOperation.TrimNewLinesAndSeparators
								, TrainerStringOperation.OneSpaceInsteadSeparators
								, TrainerStringOperation.SpaceInsteadNewLines
								, TrainerStringOperation.RemoveBracketsContents
				);
			}
		} else {
			return EnumSet.of(
							TrainerStringOperation.TrimNewLinesAndSeparators
							, TrainerStringOperation.ReplaceSingleQuote
							, TrainerStringOperation.ReplaceQuotes
							, TrainerStringOperation.OneSpaceInsteadSeparators
							, TrainerStringOperation.SpaceInsteadNewLines
							, TrainerStringOperation.RemoveRepeatingSpecials
							, TrainerStringOperation.RemoveBracketsContents
			);
		}
	}
}
