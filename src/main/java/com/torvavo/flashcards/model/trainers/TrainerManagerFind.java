package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.EnumSet;

/**
 * Find trainer. A card qualifies if at least one of three display variants fits, tried in order 0,
 * 1, 2.
 */
public class TrainerManagerFind extends TrainerManagerBase
{
	private static final int DISPLAY_VARIANTS_COUNT = 3;
	private static final int ANSWER_LENGTH_MAX = 25;

	TrainerManagerFind( final String nativeLanguage )
	{
		super(TrainerType.FIND, nativeLanguage );
	}

	@Override
	public boolean canUseCard( final DBUserItemCardset userItemCardset, final DBCardFull cardFull
					, final boolean verifyFilesExistence )
	{
		// True when any display variant fits. The variant actually used comes from
		// getDisplayVariantFirst.
		return getDisplayVariantFirst( cardFull, verifyFilesExistence ) != null;
	}

	/**
	 * Check if can use DBCardFull with TrainerManager with specified display variant. <br/>
	 * <br/>
	 * Можно ли использовать DBCardFull в составе данной TrainerManager в заданном варианте?
	 *
	 * @param cardFull          Card
	 * @param displayVariant    Number of a trainer display variant (0...)
	 * @param verifyFilesExistence     Check existence of files when necessary.
	 *                          Проверять существование файлов (если необходимо для конкретного теста).
	 * @return true, если можно использовать
	 */
	private boolean canUseCard(final DBCardFull cardFull, final int displayVariant
					, final boolean verifyFilesExistence )
	{
		if ( !cardFull.getRaw().isTrainerAvailableAnyMode( TrainerType.FIND ))
			return false;

		// Excludes cards where both getTrainerLanguage calls return the same language. A null
		// result from the first call skips this check.
		if ( ( getTrainerLanguage( cardFull, true ) != null )
										&& getTrainerLanguage( cardFull, true ).equals( getTrainerLanguage( cardFull, false )) )
			return false;

		boolean enoughInfo = false;
		String stringText = null;

		// In every accepted case stringText is the answer text: front text in variants 0 and 2,
		// back text in variant 1.
		switch( displayVariant ) {
			case 0: // question: image, front sound & back text, answer: front text
				stringText = this.getTextWithCard( cardFull,
								getTextFilter( false ), true );
				final String stringAnswer = this.getTextWithCard( cardFull,
								getTextFilter( true ), false );
				enoughInfo = ( !Compare.stringIsEmpty( stringText ) && !Compare.stringIsEmpty( stringAnswer ));
				break;

			case 1: // question: image & back sound, answer: back text
				stringText = this.getTextWithCard( cardFull,
								getTextFilter( false ), false );
				final String stringAnswerAlt = this.getTextWithCard( cardFull,
								getTextFilter( false ), true );
				enoughInfo = ( hasImageCardTrainer1Or2( cardFull, verifyFilesExistence )
								&& !Compare.stringIsEmpty( stringText ) && Compare.stringIsEmpty( stringAnswerAlt ));
				break;

			case 2: // question: image & front sound, answer: front text
				stringText = this.getTextWithCard( cardFull,
								getTextFilter( false ), true );
				enoughInfo = ( hasImageCardTrainer1Or2( cardFull, verifyFilesExistence )
								&& !Compare.stringIsEmpty( stringText ));
				break;

			default:
				Assert.debug( false, "Unexpected trainer find display variant: %d", displayVariant );
				// The default leaves stringText null, so the result below is false.
				enoughInfo = false;
				break;
		}

		// Answers over 25 characters reject this variant. For example, a 26-character front text
		// fails variant 0 and the loop moves on to variant 1.
		return  enoughInfo
						&& ( stringText != null && stringText.length() <= ANSWER_LENGTH_MAX );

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
		// Does not re-check the card. An unknown variant yields a component with only filters and,
		// for a question, the image.
		final TrainerComponent component = new TrainerComponent( displayVariant );

		// Find uses the same filter for checking and displaying.
		component.setTextFilterCheck( this.getTextFilter( isQuestion ));
		component.setTextFilterDisplay( this.getTextFilter( isQuestion ));

		// "Image" content is a part of a question
		if ( isQuestion )
			component.setImagePath( this.getImageHashCardTrainer1Or2( cardFull ));

		switch( displayVariant ) {
			case 0: // question: image, front sound & back text, answer: front text
				component.setSoundPath( this.getSoundHashCardTrainer1Or2( cardFull, true ));
				// Question shows the back text, answer shows the front text
				this.setComponentText( component, cardFull, !isQuestion );
				break;

			case 1: // question: image & back sound, answer: back text
				component.setSoundPath( this.getSoundHashCardTrainer1Or2( cardFull, false ));
				if ( !isQuestion ) {
					this.setComponentText( component, cardFull, false );
				}
				break;

			case 2: // question: image & front sound, answer: front text
				component.setSoundPath( this.getSoundHashCardTrainer1Or2( cardFull, true ));
				if ( !isQuestion )
					this.setComponentText( component, cardFull, true );
				break;

			default:
				Assert.debug( false, "Unexpected trainer find display variant: %d", displayVariant );
		}

		return component;
	}

	public Integer getDisplayVariantFirst(final DBCardFull cardFull, final boolean verifyFilesExistence )
	{
		// Variant order matters: the first fitting variant wins. Null means the card cannot be
		// used.
		for( int variant = 0; variant < DISPLAY_VARIANTS_COUNT; variant++ ) {
			if ( this.canUseCard( cardFull, variant, verifyFilesExistence ))
				return variant;
		}

		return null;
	}

	/**
	 * The answer filter also strips bracket contents. The question filter keeps them.
	 */
	private static EnumSet<TrainerStringOperation> getTextFilter(final boolean isQuestion )
	{
		if ( isQuestion ) {
			return EnumSet.of(
							TrainerStringOperation.TrimNewLinesAndSeparators
							, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines
			);
		} else {
			return EnumSet.of(
							TrainerStringOperation.TrimNewLinesAndSeparators,
							TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines
							, TrainerStringOperation.RemoveBracketsContents );
		}
	}

}
