package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.EnumSet;

/**
 * Match trainer. Which checks and how many variants apply depend on the TrainerMatchMode.
 */
public class TrainerManagerMatch extends TrainerManagerBase
{
	TrainerManagerMatch( final String nativeLanguage )
	{
		super(TrainerType.MATCH, nativeLanguage );
	}

	@Override
	public boolean canUseCard( final DBUserItemCardset userItemCardset, final DBCardFull cardFull
					, final boolean verifyFilesExistence )
	{
		// A card is usable if any match mode, taken in TrainerMatchMode.values() order, has a
		// fitting variant.
		for( final TrainerMatchMode matchMode : TrainerMatchMode.values() ) {
			if ( this.getDisplayVariantFirst( cardFull, matchMode, verifyFilesExistence )!= null )
				return true;
		}
		return false;
	}

	/**
	 * Check if can use DBCardFull variant for the Trainer.
	 *
	 * <br/>
	 * Можно ли использовать DBCardFull в составе данной TrainerManager в заданном варианте/режиме? </br>
	 *
	 * @param cardFull         Card
	 * @param mode              Trainer match mode to check for the cardFull
	 * @param displayVariant    Number of a trainer display variant (0...)
	 * @param verifyFilesExistence     Check existence of files when necessary.
	 *                          Проверять существование файлов (если необходимо для конкретного теста).
	 * @return true, если можно использовать
	 */
	private boolean canUseCard(final DBCardFull cardFull, final TrainerMatchMode mode,
														 final int displayVariant, final boolean verifyFilesExistence )
	{
		// The mode must be among the card's available trainer modes before any content is checked.
		if ( ! cardFull.getRaw().getTrainerModesAvailable().contains(TrainerMode.getMatchMode( mode )))
			return false;

		boolean enoughQuality = false;

		final EnumSet<TrainerStringOperation> textFilter = this.getTextFilter( false );
		// Both texts are computed for every mode, though IMAGE_DOUBLE ignores them.
		final boolean hasFrontText = !Compare.stringIsEmpty( this.getTextWithCard( cardFull, textFilter, true ));
		final boolean hasBackText = !Compare.stringIsEmpty( this.getTextWithCard( cardFull, textFilter, false ));

		switch( mode ) {
			case TEXT:
				enoughQuality = ( hasFrontText && hasBackText );
				break;

			case IMAGE_SINGLE:
			// QUIZ follows the same rules as IMAGE_SINGLE.
			case QUIZ:
				switch( displayVariant ) {
					case 0: // question: image, answer: front sound & text
						enoughQuality = (hasFrontText
										&& hasImageCardTrainer1Or2( cardFull, verifyFilesExistence ));
						break;
					case 1: // question: image, answer: back sound & text
						enoughQuality = (hasBackText
										&& hasImageCardTrainer1Or2( cardFull, verifyFilesExistence ));
						break;
					default:
						Assert.debug( false, "Unexpected trainer match variant/mode: %d, %s",
										displayVariant, mode );
						return false;
				}
				break;

			case IMAGE_DOUBLE:
				// Needs both images, and their hashes must differ. Two equal hashes would put the
				// same picture on both sides.
				enoughQuality = hasImageCardTrainer( cardFull, true, verifyFilesExistence )
								&& hasImageCardTrainer( cardFull, false, verifyFilesExistence )
								&& !Compare.objectsEqual(
								getImageHashCardTrainer( cardFull, true ),
								getImageHashCardTrainer( cardFull, false ));
				break;

			default:
				Assert.debug( false, "Unexpected trainer match mode: %s", mode );
				return false;
		}

		return enoughQuality;
	}

	/**
	 * Creates component - one of the components considered as one trainer element, i.e. DBCardFull
	 *
	 * @param isQuestion    Is it a question for the trainer or answer?
	 * @param matchMode		TrainerMatchMode
	 * @param cardFull      Card from which data for the trainer will be extracted
	 * @param displayVariant
	 *                      Number of a trainer display variant (0...)
	 * @return created component
	 */
	public TrainerComponent createComponent( final boolean isQuestion, final TrainerMatchMode matchMode,
																				 final DBCardFull cardFull, final int displayVariant )
	{
		final TrainerComponent component = new TrainerComponent( displayVariant );

		component.setTextFilterCheck( this.getTextFilter( false ));
		component.setTextFilterDisplay( this.getTextFilter( true ));

		switch( matchMode ) {
			case IMAGE_DOUBLE:
				if ( isQuestion ) {
					// IMAGE_DOUBLE components carry only images: the question gets the true-side
					// image, the answer the false-side image.
					component.setImagePath( this.getImageHashCardTrainer( cardFull, true ));
				} else {
					component.setImagePath( this.getImageHashCardTrainer( cardFull, false ));
				}
				break;

			case IMAGE_SINGLE:
			case QUIZ:
				if ( isQuestion ) {
					component.setImagePath( this.getImageHashCardTrainer1Or2( cardFull ));
				} else {
					switch( displayVariant ) {
						case 0: // answer: front sound & text
							component.setSoundPath( this.getSoundPathWithCardTryBoth( cardFull, true ));
							this.setComponentText( component, cardFull, true );
							break;

						case 1: // answer: back sound & text
							component.setSoundPath( this.getSoundPathWithCardTryBoth( cardFull, false ));
							this.setComponentText( component, cardFull, false );
							break;

						default:
							Assert.debug( false, "Unexpected trainer match variant/mode: %d, %s", displayVariant, matchMode );
					}
				}
				break;

			case TEXT:
				if ( isQuestion ) {
					this.setComponentText( component, cardFull, true );
				} else {
					// The TEXT answer shows back text but takes its sound with the flag true, the
					// same flag used for the question's front text.
					component.setSoundPath( this.getSoundPathWithCardTryBoth( cardFull, true ));
					this.setComponentText( component, cardFull, false );
				}
				break;

			default:
				Assert.debug( false, "Unexpected trainer match mode: %s", matchMode );
		}

		return component;
	}

	public Integer getDisplayVariantFirst(final DBCardFull cardFull,
																				final TrainerMatchMode mode, final boolean verifyFilesExistence )
	{
		if ( !cardFull.getRaw().getTrainerModesAvailable().contains(TrainerMode.getMatchMode( mode )))
			return null;

		// TEXT and IMAGE_DOUBLE give 1 variant, IMAGE_SINGLE and QUIZ give 2. An unknown mode
		// gives 0, so the loop is skipped and null is returned.
		final int variantsCount = getDisplayVariantsCount( mode );

		for( int variant = 0; variant < variantsCount; variant++ ) {
			if ( this.canUseCard( cardFull, mode, variant, verifyFilesExistence )) {
				return variant;
			}
		}

		return null;
	}

	private static int getDisplayVariantsCount( final TrainerMatchMode mode )
	{
		switch( mode ) {
			case IMAGE_DOUBLE:
			case TEXT:
				return 1;
			case IMAGE_SINGLE:
			case QUIZ:
				return 2;
			default:
				Assert.debug( false, "Wrong mode: %s", mode );
		}
		// Reached only after the debug assert for an unknown mode. A count of 0 means no variants.
		return 0;
	}

	private static EnumSet<TrainerStringOperation> getTextFilter( final boolean isDisplaying )
	{
		// The display filter keeps newlines and specials. The check filter turns newlines into
		// spaces and removes repeating specials.
		if ( isDisplaying ) {
			return EnumSet.of(
							TrainerStringOperation.TrimNewLinesAndSeparators
							, TrainerStringOperation.OneSpaceInsteadSeparators
			);
		} else {
			return EnumSet.of(
							TrainerStringOperation.TrimNewLinesAndSeparators
							, TrainerStringOperation.OneSpaceInsteadSeparators
							, TrainerStringOperation.SpaceInsteadNewLines
							, TrainerStringOperation.RemoveRepeatingSpecials
			);
		}
	}

	/**
	 * True when at least one card in the set fits the mode. An empty card list gives false.
	 */
	public boolean isModeAvailable(final TrainerMatchMode mode, final DBUserItemCardset userItem,
																 final boolean verifyFilesExistence )
	{
		for( final DBCardFull cardFull : userItem.getCardsExt() ) {
			if ( this.getDisplayVariantFirst( cardFull, mode, verifyFilesExistence ) != null )
				return true;
		}
		return false;
	}
}
