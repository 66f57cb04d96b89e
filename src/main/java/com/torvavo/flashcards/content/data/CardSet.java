/*
 * Holds a whole flashcard set: its metadata, its fonts, the face-side layout, one
 * CardSetVariantInfo per variant and the list of Card objects. It converts the set to and from an
 * XML DOM document (load/save) and a JSON object (init/saveToJSON). Layout values cascade through
 * three levels. Face-level fields come first, each variant info starts as a copy of them, and each
 * card side starts from its variant's info. init fills the levels in that order, and saveToJSON
 * writes each level only where it differs from the level above. Formatted text is mapped back to
 * its source through unformattedText, so saving writes the original text.
 */
package com.torvavo.flashcards.content.data;

import android.graphics.Typeface;

import com.torvavo.flashcards.content.utils.CardTextureUpdaterMemory;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Набор одиночных ячеек (Card). Содержит заголовок, автора и другую информацию о всем наборе.
 * В основном, это класс DataModel для набора.
 */
public class CardSet implements DOMBinded, Iterable<Card> {

	/**
	 * Имя тега, обозначающего отдельный набор.
	 */
	public static final String TAG_CARD_SET = "CardSet";

	/**
	 * Имя тега, содержащего шрифты.
	 */
	public static final String TAG_FONTS = "fonts";
	/**
	 * Имя тега, содержащего шрифт.
	 */
	public static final String TAG_FONT = "font";
	/**
	 * Имя атрибута класса шрифта.
	 */
	public static final String ATTR_FONT_CLASS = "class";
	/**
	 * Имя атрибута имени шрифта.
	 */
	public static final String ATTR_FONT_FACE = "face";
	/**
	 * Keys inside a JSON face object that carries per-platform names. init takes the android entry
	 * first and falls back to global. saveToJSON writes only the android entry.
	 */
	public static final String ATTR_FONT_FACE_ANDROID = "android";
	public static final String ATTR_FONT_FACE_GLOBAL = "global";
	public static final String ATTR_FONT_WEB = "web";
	public static final String ATTR_FONT_FACE_IOS = "ios";
	/**
	 * Имя атрибута цвета шрифта.
	 */
	public static final String ATTR_FONT_COLOR = "color";
	/**
	 * Имя атрибута размера шрифта.
	 */
	public static final String ATTR_FONT_SIZE = "size";
	/**
	 * Имя атрибута файла шрифта.
	 */
	public static final String ATTR_FONT_FILE = "fontFile";

	/**
	 * Имя тега общих свойств всей лицевой части.
	 */
	public static final String TAG_FACE = "face";
	/**
	 * Имена тегов свойств лицевой части для варианта.
	 */
	public static final String TAG_VARIANT_IMAGE_CENTER = "imageCenter";
	/**
	 * JSON keys read at face, variant and card level. The center objects hold x and y, and the
	 * max-size objects hold width and height.
	 */
	public static final String TAG_VARIANT_IMAGE_MAX_SIZE = "imageMaxSize";
	public static final String TAG_VARIANT_IMAGE_ZOOM = "imageZoom";
	public static final String TAG_VARIANT_TEXT_CENTER = "textCenter";
	public static final String TAG_VARIANT_TEXT_MAX_SIZE = "textMaxSize";

	/**
	 * Название тега для меток.
	 */
	public static final String TAG_CARD_TEXT = "text";
	/**
	 * Название тега для вариантов.
	 */
	public final static String TAG_CARD_VARIANT = "variant";
	/**
	 * Имя тег текстуры, используемой на лицевой стороне.
	 */
	public static final String TAG_CARD_TEXTURE = "cardTexture";
	/**
	 * Имя тег текстуры, используемой на бортике.
	 */
	public static final String TAG_RIB_TEXTURE = "ribTexture";
	/**
	 * Имя атрибута текстуры.
	 */
	public static final String ATTR_TEXTURE_FILE = "textureFile";
	/**
	 * Имя атрибута частоты дискретизации для текстуры.
	 */
	public static final String ATTR_TEXTURE_SAMPLE = "sampling";

	/**
	 * Текстура по умолчанию.
	 */
	public static final String DEFAULT_TEXTURE = "";
	/**
	 * Default text zone. saveToJSON leaves out the face text-center and text-max-size objects
	 * while both coordinates still equal these values.
	 */
	public static final double DEFAULT_TEXT_CENTER_X = 0.5;
	public static final double DEFAULT_TEXT_CENTER_Y = 0.5;
	public static final double DEFAULT_TEXT_SIZE_X = 0.8;
	public static final double DEFAULT_TEXT_SIZE_Y = 0.8;

	/**
	 * Default image zone. saveToJSON leaves out the face image objects while both coordinates
	 * equal these values.
	 */
	public static final double DEFAULT_IMAGE_CENTER_X = 0.5;
	public static final double DEFAULT_IMAGE_CENTER_Y = 0.5;
	public static final double DEFAULT_IMAGE_SIZE_X = 0.8;
	public static final double DEFAULT_IMAGE_SIZE_Y = 0.8;

	/**
	 * Default canvas corners, 0,0 and 1,1. saveToJSON writes a face canvas corner only when one of
	 * its coordinates differs from these.
	 */
	public static final double DEFAULT_CANVAS_LEFT_UPPER_X = 0;
	public static final double DEFAULT_CANVAS_LEFT_UPPER_Y = 0;
	public static final double DEFAULT_CANVAS_RIGHT_BOTTOM_X = 1;
	public static final double DEFAULT_CANVAS_RIGHT_BOTTOM_Y = 1;

	/**
	 * Both zoom directions allowed: index 0 is zoom in and index 1 is zoom out. Fields initialised
	 * from this constant refer to this same array object until init assigns a new one.
	 */
	public static final boolean DEFAULT_IMAGE_ZOOM[] = new boolean[] { true, true };

	/**
	 * DEFAULT_FONT_SIZE is used by init for a JSON font with no size. DEFAULT_SPEED is the speed
	 * every variant gets unless its JSON entry sets one.
	 */
	public static final int DEFAULT_SAMPLE = 1;
	public static final int DEFAULT_FONT_SIZE = 12;
	public static final int DEFAULT_COLOR = 0x000000;
	/**
	 * TAG_CARDS is the JSON key of the array of cards, where each card is itself an array of side
	 * objects. TAG_CARD is the XML element name of one card.
	 */
	public static final String TAG_CARDS = "cards";
	public static final String TAG_CARD = "card";
	public static final int DEFAULT_SPEED = 0;
	/**
	 * Voice given to a variant whose JSON entry has no voice or a null one.
	 */
	public static final String DEFAULT_VOICE = "ukenglishfemale";

	/**
	 * Имя тега для перечисления вариантов.
	 */
	public static final String TAG_VARIANT_INFOS = "variantInfos";
	/**
	 * Имя тега для информации о варианте.
	 */
	public static final String TAG_VARIANT_INFO = "VariantInfo";
	/**
	 * Имя атрибута языка варианта
	 */
	public static final String ATTR_VARIANT_LANG = "lang";
	/**
	 * Имя атрибута битрэйта варианта
	 */
	public static final String ATTR_VARIANT_BITRATE = "bitrate";
	/**
	 * Имя атрибута скорости синтеза.
	 */
	public static final String ATTR_VARIANT_SPEED = "speed";
	/**
	 * Имя атрибута голоса.
	 */
	public static final String ATTR_VARIANT_VOICE = "voice";
	/**
	 * Имя атрибута текстуры.
	 */
	public static final String ATTR_VARIANT_TEXTURE = "texture";
	/**
	 * Имя атрибута частоты дискретизации для текстуры.
	 */
	public static final String ATTR_VARIANT_SAMPLES = "samples";

	/** Имя атрибута для даты создания набора */
	public static final String ATTR_SET_CREATED = "created";
	/** Имя атрибута для даты модификации набора */
	public static final String ATTR_SET_MODIFIED = "modified";
	/** Имя атрибута для даты модификации набора пользователем */
	public static final String ATTR_SET_USER_MODIFIED = "userModified";
	/** Имя атрибута для версии формата набора */
	private static final String ATTR_SET_FORMAT_VERSION = "formatVersion";
	/**
	 * Имя атрибута для заголовка набора.
	 */
	public static final String ATTR_SET_TITLE = "title";
	/**
	 * Имя атрибута для имени автора набора.
	 */
	public static final String ATTR_SET_AUTHOR = "author";
	/**
	 * Имя атрибута для ширины карты.
	 */
	public static final String ATTR_SET_WIDTH = "width";
	/**
	 * Имя атрибута для высоты ячейки.
	 */
	public static final String ATTR_SET_HEIGHT = "height";
	/**
	 * Имя атрибута для числа вариантов.
	 */
	public static final String ATTR_SET_VARIANTS_COUNT = "variants";
	/**
	 * Имя атрибута для числа ячеек.
	 */
	public static final String ATTR_SET_CARDS_COUNT = "cardsCount";
	/**
	 * Имя атрибута идентификатора набора.
	 */
	public static final String ATTR_SET_ID = "id";
	/**
	 * Имя атрибута признака форматированности текста
	 */
	public static final String ATTR_SET_IS_HTML = "isHtml";
	/**
	 * Имя атрибута разрешения чата.
	 */
	public static final String ATTR_SET_ALLOW_CHAT = "allowChat";

	/**
	 * Имя атрибута описания набора.
	 */
	public static final String ATTR_SET_DESCRIPTION = "description";
	/**
	 * Имя атрибута ошибки в наборе.
	 */
	public static final String ATTR_SET_ERRORTEXT = "errorText";
	/**
	 * Имя атрибута уровня доступа на чтение.
	 */
	public static final String ATTR_SET_READ_ACCESS = "readAccess";
	/**
	 * Имя атрибута -- разрешение на редактирование пользователям мобильных устройств.
	 */
	public static final String ATTR_SET_MOBILE_EDIT_ALLOWED = "mobileEditAllowed";

	/**
	 * Имя атрибута номера основного шрифта набора.
	 */
	public static final String ATTR_MAIN_FONT_INDEX = "mainFontIndex";


	/**
	 * Имя атрибута файла изображения.
	 */
	public static final String ATTR_CARD_IMAGE = "image";
	/**
	 * Имя файла, содержащего звук.
	 */
	public static final String ATTR_CARD_SOUND = "sound";
	/**
	 * Keys for values set per face, variant or card. fontIndex and fontAlign are integers. The
	 * text and image center/size names are attributes of the XML face element. The canvas keys
	 * name JSON objects with x and y.
	 */
	public static final String ATTR_FONT_INDEX = "fontIndex";
	public static final String ATTR_FONT_ALIGN = "fontAlign";
	public static final String ATTR_TEXT_CENTER_Y = "textCenterY";
	public static final String ATTR_TEXT_CENTER_X = "textCenterX";
	public static final String ATTR_TEXT_SIZE_Y = "textSizeY";
	public static final String ATTR_TEXT_SIZE_X = "textSizeX";
	public static final String ATTR_IMAGE_CENTER_Y = "imageCenterY";
	public static final String ATTR_IMAGE_CENTER_X = "imageCenterX";
	public static final String ATTR_IMAGE_SIZE_X = "imageSizeX";
	public static final String ATTR_IMAGE_SIZE_Y = "imageSizeY";
	public static final String ATTR_CANVAS_LEFT_UPPER = "canvasLeftUpper";
	public static final String ATTR_CANVAS_RIGHT_BOTTOM = "canvasRightBottom";
	public static final String ATTR_IMAGE_ZOOM = "imageZoom";
    /**
     * Key of the edge color in the JSON face object. It is written as #rrggbb and read back with
     * alpha ff added.
     */
    public static final String ATTR_RIB_COLOR = "ribColor";
	public static final int DEFAULT_FONT_SIZE_CYLINDER = 40;
	public static final boolean DEFAULT_HTML_FORMATTING = false;

	/**
	 * Описание набора.
	 */
	private CardSetDefinition def;
	/**
	 *  Номер версии Формата.
	 */
	private double formatVersion = Version.FORMAT;
	/** Дата создания набора */
	private Date creatingDate = GregorianCalendar.getInstance().getTime();
	/** Дата последней модификации набора */
	private Date modifiedDate = GregorianCalendar.getInstance().getTime();
	/** Дата последней модификации набора пользователем */
	private Date userModifiedDate = GregorianCalendar.getInstance().getTime();
	/** Заголовок набора */
	private String title;
	/** Автор набора */
	private String author;
	/** Текст задания */
	private String task;
	/** Ширина карты. */
	private double cardWidth;
	/** Высота карты */
	private double cardHeight;
	/** Количество вариантов. */
	private int variants = 2;
	/**
	 * Основные шрифты оформления лицевой стороны.
	 */
	private FontClass[] fonts;
	/**
	 * Информация о вариантах: языки.
	 */
	private CardSetVariantInfo[] info;
	/**
	 * Основная текстура.
	 */
	private String texture = DEFAULT_TEXTURE;
	/**
	 * Лицевая картинка.
	 */
	private String image = null;
	/**
	 * Частота дискретизации текстуры.
	 */
	private float samples = 1;
    /**
     * Текстура бортика.
     */
    private String edge = null;
    /**
     * Частота дискретизации текстуры бортика.
     */
    private float edgeSample = 1;
	/**
	 * Цвет.
	 */
	private int color = 0;
    /**
     * Цвет бортика.
     */
    private int ribColor = 0;
    /**
	 * Центр зоны для вписывания текста.
	 */
	private double textCenterX = DEFAULT_TEXT_CENTER_X;
	private double textCenterY = DEFAULT_TEXT_CENTER_Y;
	/**
	 * Габариты зоны для вписывания текста.
	 */
	private double textSizeX = DEFAULT_TEXT_SIZE_X;
	private double textSizeY = DEFAULT_TEXT_SIZE_Y;

	/**
	 * Центр зоны для вписывания картинки.
	 */
	private double imageCenterX = DEFAULT_IMAGE_CENTER_X;
	private double imageCenterY = DEFAULT_IMAGE_CENTER_Y;
	/**
	 * Габариты зоны для вписывания картинки.
	 */
	private double imageSizeX = DEFAULT_IMAGE_SIZE_X;
	private double imageSizeY = DEFAULT_IMAGE_SIZE_Y;

	/**
	 * Координаты левого верхней границы рабочей области в относительных координатах.
	 */
	private double canvasLeftUpperX = DEFAULT_CANVAS_LEFT_UPPER_X;
	private double canvasLeftUpperY = DEFAULT_CANVAS_LEFT_UPPER_Y;

	/**
	 * Координаты правого нижнего угла рабочей области в относительных координатах.
	 */
	private double canvasRightBottomX = DEFAULT_CANVAS_RIGHT_BOTTOM_X;
	/**
	 * Together these corners bound the working area. Per variant and per card they fall back to
	 * the face values when the JSON gives none.
	 */
	private double canvasRightBottomY = DEFAULT_CANVAS_RIGHT_BOTTOM_Y;

    /**
	 * Признак возможности масштабирования картинки.
	 * Первое значение - в сторону увеличения, второе - в сторону уменьшения.
	 */
	private boolean[] imageZoom = DEFAULT_IMAGE_ZOOM;
	/**
	 * Текст на лицевой части.
	 */
	private String faceTitle;
	/**
	 * Признак игнорирования картинки на лицевой стороне.
	 */
	private boolean faceFgImageIgnore;
	/**
	 * Признак форматирования текста на лицевой части.
	 */
	private boolean isFaceFormatted = false;

	/**
	 * Номер основного шрифта.
	 */
	private int mainFontIndex = -1;
	/**
	 * Номер шрифта, используемого на лицевой стороне.
	 */
	private int fontIndex = Integer.MAX_VALUE;
	/**
	 * Флаг выравнивания текста на лицевой части.
	 */
	private int fontAlign = 17;

	/** Признак удачного парсинга набора */
	private boolean valid = false;
	/** Отформатированный текст и соответствующий ему исходный текст */
	private HashMap<String, String> unformattedText = new HashMap<String, String>();
	/**
	 * Список ячеек набора.
	 */
	private List<Card> cards;
	/**
	 * Карта для хранения нескалированных размеров шрифтов. ключ - скалированный размер шрифта, значение - нескалированный
	 * размер.
	 */
	private HashMap<Integer, Integer> unscaledSize = new HashMap<Integer, Integer>();

    /**
     * Set-level fields filled by init or by setters. readAccess defaults to the author level in
     * init. It must be non-null before saveToJSON, which calls getValue on it.
     */
    private String url;
    private String description;
    private ReadAccess readAccess;
    private String id;
    /**
     * deleted reaches JSON only when true. allowChat is written on every saveToJSON but read by
     * init only when the key is present.
     */
    private boolean deleted;
    private boolean allowChat;

    /**
	 * Класс инкапсулирует параметры шрифта для метки.
	 */
	public static class FontClass {
        /**
         * Not assigned anywhere in this class, so it stays null unless other code sets it. The
         * remaining fields are fixed at construction.
         */
        public Typeface typeface;
        /**
         * Class name matched against span classes in formatted text. init sets it to "__FILE" for
         * a font that is not one of the built-in faces, and such fonts are never turned into font
         * tags.
         */
        public final String fontClass;
        public final String face;
        /**
         * Color as 0xRRGGBB without an alpha byte, as parsed from #rrggbb. size is the unscaled
         * size from the set file.
         */
        public final int color;
        public final int size;
        public final String fontFile;

        public FontClass(final String _fontClass, final String _face, final int _color, final int _size, final String _fontFile) {
			fontClass = _fontClass;
			face = _face;
			color = _color;
			size = _size;
			fontFile = _fontFile;
		}
	}

	/**
	 * Класс хранит информацию о признаках варианта.
	 * <p> Признак - набор атрибутов, определяющий,отличающий один вариант от другого: текстура, голос, язык и т.п.
	 */
	public static class CardSetVariantInfo {
        /**
         * lang may be null. bitrate is kept as decimal text and parsed back with Integer.parseInt
         * by saveToJSON, which omits the value "64".
         */
        public final String lang;
        public final String bitrate;
		/**
		 * Скорость синтеза для этого варианта.
		 */
		public int speed;
		/**
		 * Голос по умолчанию.
		 */
		public String voice;
		/**
		 * Имя текстуры, которая используется на данной стороне.
		 */
		public String texture = DEFAULT_TEXTURE;
		/**
		 * Дискретность фоновой текстуры.
		 */
		public float samples = 1;
		/**
		 * Цвет текста.
		 */
		public int color = 0;

		/**
		 * Layout fields start at the set-wide defaults. init overwrites them with the face values
		 * and then applies this variant's own JSON overrides.
		 */
		public double imageCenterX = DEFAULT_IMAGE_CENTER_X;
		public double imageCenterY = DEFAULT_IMAGE_CENTER_Y;
		public double imageSizeX = DEFAULT_IMAGE_SIZE_X;
		public double imageSizeY = DEFAULT_IMAGE_SIZE_Y;

		public double canvasLeftUpperX = DEFAULT_CANVAS_LEFT_UPPER_X;
		public double canvasLeftUpperY = DEFAULT_CANVAS_LEFT_UPPER_Y;
		public double canvasRightBottomX = DEFAULT_CANVAS_RIGHT_BOTTOM_X;
		public double canvasRightBottomY = DEFAULT_CANVAS_RIGHT_BOTTOM_Y;
		/**
		 * Признак игнорирования картинки.
		 */
		public boolean imageIgnore = false;
		/**
		 * Признак возможности масштабирования картинки. Первое значение - в сторону увеличения, второе - в сторону уменьшения.
		 */
		public boolean[] imageZoom = DEFAULT_IMAGE_ZOOM;

		public double textCenterX = DEFAULT_TEXT_CENTER_X;
		public double textCenterY = DEFAULT_TEXT_CENTER_Y;
		public double textSizeX = DEFAULT_TEXT_SIZE_X;
		public double textSizeY = DEFAULT_TEXT_SIZE_Y;

		/**
		 * Номер шрифта.
		 */
		public int fontIndex = Integer.MAX_VALUE;
		/**
		 * Флаг выравнивания под эту текстуру на лицевой стороне.
		 */
		public int fontAlign = 17;

		/**
		 * Признак форматирования текста на лицевой части.
		 */
		public boolean isFormatted = true;

		public CardSetVariantInfo(final String _lang, final String _bitrate) {
            this.lang = _lang;
            this.bitrate = _bitrate;
		}

		@Override
		public String toString() {
			// Gives text such as "en:64", or "null:64" for a slot made by the CardSet constructor.
			return lang + ":" + bitrate;
		}


		/**
		 * True when this variant's lang equals the user's native language as reported by
		 * TorvavoAppData.
		 */
		public boolean isLanguageNative() {
			return Compare.objectsEqual(lang, TorvavoAppData.getInstance().getUserNativeLanguage());
		}
	}

	/** Конструирует "пустой" объект, который можно потом заполнить.
	 * @param _variants Количество вариантов.
	 */
	public CardSet(final int _variants) {
		// Every slot gets an info with no language and bitrate "64", the value saveToJSON treats
		// as default. This leaves no null slot, so getVariantInfo and saving work on a fresh set.
		variants = _variants;
		cards = new ArrayList<Card>();
		info = new CardSetVariantInfo[_variants];
		for (int index = 0; index < _variants; index++) {
			info[index] = new CardSetVariantInfo(null, "64");
		}
	}

	/**
	 * Создает пустой набор с 2 вариантами.
	 */
	public CardSet() {
		this(2);
	}

	/**
	 * Загружает данные из DOM-документа.
	 *
	 * @param doc       DOM-документ.
	 */
	@Override
	public void load(final Document doc) {
		// Reads only attributes and descendants of the root element. For a missing attribute, DOM
		// returns an empty string rather than null.
		final Element common = doc.getDocumentElement(); // Корневой элемент - описание набора

		// A missing attribute is an empty string, which fails to parse. The exception is
		// swallowed, so the construction-time dates remain. If created parses but modified does
		// not, creatingDate is updated and modifiedDate keeps its earlier value.
		final String createdS = common.getAttribute(ATTR_SET_CREATED);
		final String modifiedS = common.getAttribute(ATTR_SET_MODIFIED);
		try {
			creatingDate = new Date(Long.parseLong(createdS));
			modifiedDate = new Date(Long.parseLong(modifiedS));
		} catch (NumberFormatException ex) {
		} catch (NullPointerException ex) {
		}
		// Without these attributes, id, title and author become empty strings, and getIdLong then
		// throws.
		id = common.getAttribute(ATTR_SET_ID);
		title = common.getAttribute(ATTR_SET_TITLE);
		author = common.getAttribute(ATTR_SET_AUTHOR);
		// Width and height must be numbers, and the variant count an integer string. A
		// NumberFormatException from these lines is not caught.
		cardWidth = Double.parseDouble(common.getAttribute(ATTR_SET_WIDTH));
		cardHeight = Double.parseDouble(common.getAttribute(ATTR_SET_HEIGHT));
		variants = Integer.parseInt(common.getAttribute(ATTR_SET_VARIANTS_COUNT));

		// The card list and the info array are replaced rather than appended to, so loading into a
		// used set discards its earlier cards and variant data.
		cards = new ArrayList<Card>();

		// Sized exactly to the variants attribute. Each VariantInfo element below fills the slot
		// at its position, so the file must not contain more of them than variants.
		info = new CardSetVariantInfo[variants];
		// task stays null when the attribute is absent, not an empty string.
		setTask(common.hasAttribute("task") ? common.getAttribute("task") : null);
		// Разбираем шрифты

		final NodeList fonts = common.getElementsByTagName(TAG_FONT);
		if (null != fonts) {
			// One FontClass per element. A missing or empty attribute takes the default given to
			// getAttribute, for example class "main" and size "10".
			this.fonts = new FontClass[fonts.getLength()];
			for (int i = 0; i < fonts.getLength(); i++) {
				final Element font = (Element) fonts.item(i);
				final String fontClass = getAttribute(font, ATTR_FONT_CLASS, "main");
				final String fontFace = getAttribute(font, ATTR_FONT_FACE, "Monospace-Normal");
				final String fontFile = getAttribute(font, ATTR_FONT_FILE, "");
				// substring(1) drops the leading character, such as '#', and the rest is parsed as
				// hex. For example "#ff0000" gives 0xff0000. No alpha byte is added here, unlike
				// the JSON face and variant colors.
				final int color = Integer.parseInt(getAttribute(font, ATTR_FONT_COLOR, "#000000").substring(1), 16);
				final int size = Integer.parseInt(getAttribute(font, ATTR_FONT_SIZE, "10"));
				this.fonts[i] = new FontClass(fontClass, fontFace, color, size, fontFile);
			}
		}
		// Параметры лицевой части
		final NodeList faceNodes = common.getElementsByTagName(TAG_FACE);

		// Only the first face element is used. Without one, every face field keeps its current
		// value.
		if ((null != faceNodes) && (faceNodes.getLength() > 0)) {
			// Есть тэг описания лицевой части
			final Element faceNode = (Element) faceNodes.item(0);
			// texture becomes null when the attribute is missing or empty.
			texture = getAttribute(faceNode, ATTR_VARIANT_TEXTURE, null);
			imageCenterX = Double.parseDouble(getAttribute(faceNode, ATTR_IMAGE_CENTER_X, "50"));
			imageCenterY = Double.parseDouble(getAttribute(faceNode, ATTR_IMAGE_CENTER_Y, "50"));
			imageSizeX = Double
					.parseDouble(getAttribute(faceNode, ATTR_IMAGE_SIZE_X, "90"));
			imageSizeY = Double
					.parseDouble(getAttribute(faceNode, ATTR_IMAGE_SIZE_Y, "90"));

			textCenterX = Double.parseDouble(getAttribute(faceNode, ATTR_TEXT_CENTER_X, "50"));
			textCenterY = Double.parseDouble(getAttribute(faceNode, ATTR_TEXT_CENTER_Y, "50"));
			textSizeX = Double.parseDouble(getAttribute(faceNode, ATTR_TEXT_SIZE_X, "90"));
			textSizeY = Double.parseDouble(getAttribute(faceNode, ATTR_TEXT_SIZE_Y, "90"));

			// The flag is the attribute named "1" on the first flags child. A value of 1 sets
			// faceFgImageIgnore, any other number clears it, and a non-numeric value throws
			// NumberFormatException out of load.
			final NodeList flags = faceNode.getElementsByTagName("flags");
			if ((null != flags) && (flags.getLength() > 0)) {
				final Element flag = (Element) flags.item(0);
				// Флаг "1" - игнорирование картинки на лицевой стороне
				faceFgImageIgnore = 1 == Integer.parseInt(getAttribute(flag,"1", "0"));
			} else {
				faceFgImageIgnore = false;
			}
		}

		// Разбираем данные вариантов

		final NodeList variantInfos = common.getElementsByTagName(TAG_VARIANT_INFO);

		// varNo is the element's position in document order. lang stays null only when the
		// attribute is absent; an empty attribute gives an empty string.
		for (int varNo = 0; varNo < variantInfos.getLength(); varNo++) {
			final Element variantInfo = (Element) variantInfos.item(varNo);
			final String lang = variantInfo.hasAttribute(ATTR_VARIANT_LANG) ? variantInfo
					.getAttribute(ATTR_VARIANT_LANG) : null;
			// A missing or empty bitrate reads as "0", as in the JSON load.
			final String bitrate = getAttribute(variantInfo, ATTR_VARIANT_BITRATE, "0");
			final CardSetVariantInfo info = new CardSetVariantInfo(lang, bitrate);
			// Each variant inherits the face flag, and every card side below copies it from its
			// variant's info.
			info.imageIgnore = faceFgImageIgnore;
			this.info[varNo] = info;
		}

		// Теперь выбираем все ячейки
		final NodeList cardsList = common.getElementsByTagName(TAG_CARD);
		// Перебираем ячейки
		for (int cardNo = 0; cardNo < cardsList.getLength(); cardNo++) {
			// Cards are read in document order, and each gets its position as its id.
			final Element currentCard = (Element) cardsList.item(cardNo);

			// Each card is built for the set's variant count. Its variant elements are taken by
			// position, so the n-th variant element becomes side n, and info[n] must already be
			// filled.
			final Card card = new Card(variants);
			final NodeList cSVariantsList = currentCard.getElementsByTagName(TAG_CARD_VARIANT);
			// Перебираем все варианты, для каждого проставляя ему отдельную картинку и надпись с возможным звуком
			for (int varNo = 0; varNo < cSVariantsList.getLength(); varNo++) {
				final Element cSVariant = (Element) cSVariantsList.item(varNo);
				final String text = cSVariant.getTextContent();
				// Missing image or sound attributes arrive as empty strings, not null.
				final String image = cSVariant.getAttribute(ATTR_CARD_IMAGE);
				final String sound = cSVariant.getAttribute(ATTR_CARD_SOUND);
				card.setText(text, varNo);
				if ("".equals(text)) {
					card.setImageIgnore(varNo, info[varNo].imageIgnore);
				} else {
					card.setImageIgnore(varNo, info[varNo].imageIgnore);
				}
				card.setImageRaw(varNo, image);
				card.setSound(sound, varNo);
				// The id is set inside the variant loop, so a card element without variant
				// children gets no id from here.
				card.setId(cardNo + "");
			}
			cards.add(card);
		}
	}

	/** Сохраняет в XML-документ.
	 * @param _doc XML-документ.
	 */
	@Override
	public void save(final Document _doc) {

		// Описание набора

		final Element common = _doc.createElement(TAG_CARD_SET);
		// One CardSet root element is built and appended to the document at the end, once all
		// children are attached. The document must not already have a document element, as DOM
		// allows only one.
		common.setAttribute(ATTR_SET_ID, id);
		// creatingDate must be non-null. The modified attribute is omitted when modifiedDate is
		// null, and load then keeps its own dates.
		common.setAttribute(ATTR_SET_CREATED, creatingDate.getTime() + "");
		if (modifiedDate != null) {
			common.setAttribute(ATTR_SET_MODIFIED, modifiedDate.getTime() + "");
		}
		common.setAttribute(ATTR_SET_TITLE, title);
		common.setAttribute(ATTR_SET_AUTHOR, author);
		common.setAttribute(ATTR_SET_WIDTH, cardWidth + "");
		common.setAttribute(ATTR_SET_HEIGHT, cardHeight + "");
		common.setAttribute(ATTR_SET_VARIANTS_COUNT, variants + "");
		// Written for readers of the file. load does not read it; it counts card elements instead.
		common.setAttribute(ATTR_SET_CARDS_COUNT, cards.size() + "");
		common.setAttribute("task", getTask());

		// Шрифты (для тэгов)

		if (fonts != null) {
			// Fonts are grouped under one fonts element. load still finds them because it searches
			// all descendants for font elements.
			final Element fonts1 = _doc.createElement(TAG_FONTS);
			for (final FontClass fontClass : fonts) {
				final Element font = _doc.createElement(TAG_FONT);
				font.setAttribute(ATTR_FONT_CLASS, fontClass.fontClass);
				font.setAttribute(ATTR_FONT_FACE, fontClass.face);
				// %06x pads to six hex digits, so blue 0xff is written as "#0000ff", which the XML
				// load parses back to the same value.
				font.setAttribute(ATTR_FONT_COLOR, String.format("#%06x", fontClass.color));
				font.setAttribute(ATTR_FONT_SIZE, fontClass.size + "");
				fonts1.appendChild(font);
			}
			common.appendChild(fonts1);
		}

		// Параметры лицевой части

		final Element faceNode = _doc.createElement(TAG_FACE);
		faceNode.setAttribute(ATTR_VARIANT_TEXTURE, texture);
		faceNode.setAttribute(ATTR_IMAGE_CENTER_X, imageCenterX + "");
		faceNode.setAttribute(ATTR_IMAGE_CENTER_Y, imageCenterY + "");
		faceNode.setAttribute(ATTR_IMAGE_SIZE_X, imageSizeX + "");
		faceNode.setAttribute(ATTR_IMAGE_SIZE_Y, imageSizeY + "");
		faceNode.setAttribute(ATTR_IMAGE_ZOOM, imageZoom + "");

		faceNode.setAttribute(ATTR_TEXT_CENTER_X, textCenterX + "");
		faceNode.setAttribute(ATTR_TEXT_CENTER_Y, textCenterY + "");
		faceNode.setAttribute(ATTR_TEXT_SIZE_X, textSizeX + "");
		faceNode.setAttribute(ATTR_TEXT_SIZE_Y, textSizeY + "");

		// An empty flags element is written when the flag is off. load then finds no "1" attribute
		// and uses "0".
		final Element flags = _doc.createElement("flags");
		if (faceFgImageIgnore) {
			flags.setAttribute("1", "1");
		}
		faceNode.appendChild(flags);

		common.appendChild(faceNode);

		// Параметры вариантов

		for (final CardSetVariantInfo info1 : info) {
			final Element variant = _doc.createElement(TAG_VARIANT_INFO);
			if (info1.lang != null) {
				variant.setAttribute(ATTR_VARIANT_LANG, info1.lang);
			}
			variant.setAttribute(ATTR_VARIANT_BITRATE, info1.bitrate);
			common.appendChild(variant);
		}

		// Собственно ячейки

		for (final Card card : cards) {

			final Element cardXML = _doc.createElement(TAG_CARD);
			// Создаем варианты
			for (int varNo = 0; varNo < variants; varNo++) {
				final Element cardVariant = _doc.createElement(TAG_CARD_VARIANT);
				// Устанавливаем, возможно, картинку и звук
				if (card.getImage(varNo) != null) {
					cardVariant.setAttribute(ATTR_CARD_IMAGE, card.getImage(varNo));
				}
				if (card.getSound(varNo) != null) {
					cardVariant.setAttribute(ATTR_CARD_SOUND, card.getSound(varNo));
				}
				// Добавляем текст в вариант
				cardVariant.setTextContent(card.getText(varNo));

				cardXML.appendChild(cardVariant);

			}
			common.appendChild(cardXML);
		}

		// Добавляем описание набора в документ

		_doc.appendChild(common);
	}

	public Date getCreatingDate() {
		return creatingDate;
	}

	public void setCreatingDate(final Date _creatingDate) {
		this.creatingDate = _creatingDate;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(final Date _modifiedDate) {
		this.modifiedDate = _modifiedDate;
	}

	public Date getUserModifiedDate() {
		return userModifiedDate;
	}

	public void setUserModifiedDate(final Date _userModifiedDate) {
		this.userModifiedDate = _userModifiedDate;
	}

	public String getTitle() {
		return title;
	}

	public String getFaceTitle() {
		return faceTitle;
	}

	public void setFaceTitle(final String _faceTitle) {
		this.faceTitle = _faceTitle;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(final String author) {
		this.author = author;
	}

	public double getCardWidth() {
		return cardWidth;
	}

	public void setCardWidth(final double cardWidth) {
		this.cardWidth = cardWidth;
	}

	public double getCardHeight() {
		return cardHeight;
	}

	public void setCardHeight(final double cardHeight) {
		this.cardHeight = cardHeight;
	}

	public CardSetVariantInfo[] getInfo() {
		return info;
	}

	public void setInfo(final CardSetVariantInfo[] _info) {
		this.info = _info;
	}

	public boolean add(final Card e) {
		return cards.add(e);
	}

	public Card get(final int location) {
		return cards.get(location);
	}

	/**
	 * Copies the cards into a new array, so changing the returned array does not change the set's
	 * list, though the Card objects are shared.
	 */
	public Card[] getAll() {
		final Card[] cards = new Card[getCardsCount()];
		for (int varNo = 0; varNo < getCardsCount(); varNo++) {
			cards[varNo] = get(varNo);
		}
		return cards;
	}

	public void clear() {
		cards.clear();
	}

	/** Возвращает итератор по ячейкам. */
	@Override
	public Iterator<Card> iterator() {
		return cards.iterator();
	}

	public int getCardsCount() {
		return cards.size();
	}

	public int indexOf(Card card) {
		return cards.indexOf(card);
	}

	public boolean remove(final Object object) {
		return cards.remove(object);
	}

	public int size() {
		return cards.size();
	}

	/**
	 * Возвращает информацию по варианту.
	 *
	 * @param varNo         Вариант.
	 *
	 * @return Информация.
	 */
	public CardSetVariantInfo getVariantInfo(final int varNo) {
		// An in-range index returns its slot. Otherwise a one-variant set returns slot 0 and any
		// other set returns null. For example, with variants = 1, varNo 3 gives info[0]; with
		// variants = 2 it gives null.
		if ((varNo >= 0) && (varNo < variants)) {
			return info[varNo];
		} else if (variants == 1) {
			return info[0];
		} else {
			return null;
		}
	}

	/**
	 * Устанавливает информацию по варианту.
	 *
	 * @param _info         Информация.
	 * @param _varNo        Вариант, к котрому она относится.
	 */
	public void setVariantInfo(final CardSetVariantInfo _info, final int _varNo) {
		// Same index rule as getVariantInfo. An out-of-range index goes to slot 0 in a one-variant
		// set and is ignored otherwise.
		if ((_varNo >= 0) && (_varNo < variants)) {
			info[_varNo] = _info;
		} else if (variants == 1) {
			info[0] = _info;
		}
	}

	@Override
	public String toString() {
		// creatingDate must be non-null here. The output includes every card's toString, so it
		// grows with the size of the set.
		final StringBuilder sb = new StringBuilder();
		sb.append("CardSet ").append(getAuthor()).append(" ");
		sb.append(getCreatingDate().getTime()).append(" ");
		sb.append(getTitle()).append(" ");
		sb.append(getCardHeight()).append(" ");
		sb.append(getCardWidth()).append(" ");
		sb.append(Arrays.toString(info)).append(" ");
		sb.append(cards.toString());
		return sb.toString();
	}

	public int getVariants() {
		return variants;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Throws NumberFormatException when id is not a decimal long, for example the empty id left by
	 * an XML file without the id attribute.
	 */
	public long getIdLong() {
		return Long.parseLong(id);
	}

	/**
	 * Получает значение атрибута элемента или значение по умолчанию, если атрибут отсутствует или пуст.
	 *
	 * @param node         Элемент.
	 * @param atName        Имя искомого атрибута.
	 * @param defaultVal    Значение по умолчанию.
	 *
	 * @return Строковое представление значения.
	 */
	private String getAttribute(final Element node, final String atName, final String defaultVal) {
		// Treats a null attribute and an empty string alike, so an attribute written as "" also
		// takes the default.
		if ((node.getAttribute(atName) == null) || (node.getAttribute(atName).length() == 0)) {
			return defaultVal;
		} else {
			return node.getAttribute(atName);
		}
	}

	/**
	 * Устанавливает массив со шрифтами оформления (для метки).
	 */
	public void setFonts(final FontClass[] _fonts) {
		// Copies the references into a fresh array, so later changes to the caller's array do not
		// affect this set. A null argument throws NullPointerException.
		fonts = new FontClass[_fonts.length];
		for (int varNo = 0; varNo < _fonts.length; varNo++) {
			fonts[varNo] = _fonts[varNo];
		}
	}

	/**
	 * Returns the first font whose class equals the name. It returns null when there are no fonts,
	 * when the name is null, or when nothing matches.
	 */
	public FontClass getFont(final String fontClass) {
		if ((fonts == null) || (fonts.length == 0) || (fontClass == null)) {
			return null;
		}
		for (final FontClass fontClass2 : fonts) {
			if (fontClass.equals(fontClass2.fontClass)) {
				return fontClass2;
			}
		}
		return null;
	}

	public int getFontsSize() {
		return fonts == null ? 0 : fonts.length;
	}

	/**
	 * Returns null for any out-of-range index, which includes the unset markers Integer.MAX_VALUE
	 * and -1 used for font indexes.
	 */
	public FontClass getFont(final int n) {
		if ((fonts == null) || (n < 0) || (n >= fonts.length)) {
			return null;
		} else {
			return fonts[n];
		}
	}

	/**
	 * Инициализирует набор значениями из JSON-объекта.
	 * @param jObject       JSON-объект.
	 */
	public void init(final JSONObject jObject) {
		// Any exception in this block is printed and leaves valid false, including a JSONException
		// for a missing required key or a NumberFormatException from a color. Fields assigned
		// before the failure keep their new values.
		try {
			// created and modified are required millisecond timestamps. userModified falls back to
			// the modified date when absent.
			final long created = jObject.getLong(ATTR_SET_CREATED);
			creatingDate = new Date(created);
			final long modified = jObject.getLong(ATTR_SET_MODIFIED);
			modifiedDate = new Date(modified);
            if(jObject.has(ATTR_SET_USER_MODIFIED)) {
                final long userModified = jObject.getLong(ATTR_SET_USER_MODIFIED);
                userModifiedDate = new Date(userModified);
            } else {
                userModifiedDate = modifiedDate;
            }
			// Optional values with defaults: the format version from Version.FORMAT and read
			// access at the author level.
			formatVersion = jObject.optDouble(ATTR_SET_FORMAT_VERSION, Version.FORMAT);
            readAccess = ReadAccess.fromValue(jObject.optInt(ATTR_SET_READ_ACCESS, ReadAccess.AUTHOR.getValue()));
            if(jObject.has(ATTR_SET_ALLOW_CHAT)) {
            	allowChat = jObject.getBoolean(ATTR_SET_ALLOW_CHAT);
			}
            if (jObject.has(ATTR_SET_DESCRIPTION)) {
                description = jObject.getString(ATTR_SET_DESCRIPTION);
            }
            if (jObject.has(ATTR_SET_ERRORTEXT)) {
                errorText = jObject.getString(ATTR_SET_ERRORTEXT);
            }

            // A Long id becomes its decimal text. Any other value is read with getString.
            if (jObject.get(ATTR_SET_ID) instanceof Long) {
                id = "" + jObject.getLong(ATTR_SET_ID);
			} else {
                id = jObject.getString(ATTR_SET_ID);
			}

			// title, author, width and height are required, so a missing one aborts init.
			title = jObject.getString(ATTR_SET_TITLE);
			author = jObject.getString(ATTR_SET_AUTHOR);
			cardWidth = jObject.getDouble(ATTR_SET_WIDTH);
			cardHeight = jObject.getDouble(ATTR_SET_HEIGHT);

			// The card list is replaced before parsing, so re-running init does not keep earlier
			// cards.
			cards = new ArrayList<Card>();
			setTask(jObject.optString("task",null));


			// Разбираем шрифты

			JSONArray fontsOb = null;

			if (jObject.has(TAG_FONTS)) {
				fontsOb = jObject.getJSONArray(TAG_FONTS);
			}

			if (null != fontsOb) {
				int position;
				// The fonts array is replaced and sized to the JSON array. Without a fonts key,
				// the previous fonts stay.
				fonts = new FontClass[fontsOb.length()];
				for (position = 0; position < fontsOb.length(); position++) {
					final JSONObject font = fontsOb.getJSONObject(position);
					String fontFace = null;
					String fontFile = null;
                    // fontClass is required. It may be replaced by "__FILE" below.
                    String fontClass = font.getString(ATTR_FONT_CLASS);
                    if(font.has(ATTR_FONT_FACE)) {
                    	// face may be an object of per-platform names or a plain string. In the
                    	// object, android wins unless its value is the text "null", then global is
                    	// used. With neither key, fontFace stays null.
                    	if(font.get(ATTR_FONT_FACE) instanceof JSONObject) {
                    		final JSONObject fontFaceOb = font.getJSONObject(ATTR_FONT_FACE);
                    		if(fontFaceOb.has(ATTR_FONT_FACE_ANDROID) && !"null".equals(fontFaceOb.getString(ATTR_FONT_FACE_ANDROID))) {
                    			fontFace = fontFaceOb.getString(ATTR_FONT_FACE_ANDROID);
							} else if(fontFaceOb.has(ATTR_FONT_FACE_GLOBAL)){
								fontFace = fontFaceOb.getString(ATTR_FONT_FACE_GLOBAL);
							}

						} else {
							fontFace = font.getString(ATTR_FONT_FACE);
						}
								// The face is lowercased and a leading "droid" prefix removed, so
								// "DroidSans" becomes "sans". Only sans, serif and monospace count
								// as built-in. Any other face, including null, sets the class to
								// "__FILE" and takes fontFile when it is present and non-null.
								if(fontFace != null) {fontFace = fontFace.toLowerCase();}
								if(fontFace != null && fontFace.startsWith("droid")) {fontFace=fontFace.substring(5);}
								if(fontFace != null && ("sans".equals(fontFace.toLowerCase()) || "serif".equals(fontFace.toLowerCase()) ||"monospace".equals(fontFace.toLowerCase()))){
                                    fontFile = null;

                                } else {
									// Нестандартный шрифт берётся из файла
									fontClass = "__FILE";
									if(font.has(ATTR_FONT_FILE) && !font.isNull(ATTR_FONT_FILE)){
										fontFile = font.getString(ATTR_FONT_FILE);
									}
                                }


                    } else {
                    	// With no face key, a non-null fontFile marks the font as "__FILE". With
                    	// neither, the JSON class stays and face and file are null.
                    	if(font.has(ATTR_FONT_FILE) && !font.isNull(ATTR_FONT_FILE)){
                    		fontFile = font.getString(ATTR_FONT_FILE);
                    		fontClass = "__FILE";
                    	}
                    }
					// A font color is parsed as hex after its first character, with no alpha. For
					// example "#336699" gives 0x336699. Without the key it is black.
					final int color = font.has(ATTR_FONT_COLOR) ? Integer.parseInt(font.getString(ATTR_FONT_COLOR)
							.substring(1), 16) : 0x000000;
					int size = DEFAULT_FONT_SIZE;
					if (font.has(ATTR_FONT_SIZE)) {
						size = font.getInt(ATTR_FONT_SIZE);
					}
					// Records the scaled-to-original size pair. For example, with fontScale 1.5 a
					// size of 12 stores key 18 with value 12. Two sizes that round to the same
					// scaled size overwrite one key, and the later font wins.
					final float lscale = CardTextureUpdaterMemory.fontScale;
					unscaledSize.put(Math.round(size*lscale), size);

                    this.fonts[position] = new FontClass(fontClass, fontFace, color, size, fontFile);
				}
			}

			// mainFontIndex may come from the root and then be replaced by a value in the face
			// object. A null value in either place is skipped.
			if(jObject.has(ATTR_MAIN_FONT_INDEX) && !jObject.isNull(ATTR_MAIN_FONT_INDEX)) {
				mainFontIndex = jObject.getInt(ATTR_MAIN_FONT_INDEX);
			}

			// The face object is required. Its absence aborts init through the catch below.
			final JSONObject facelet = jObject.getJSONObject(TAG_FACE);
	        if(facelet.has(ATTR_MAIN_FONT_INDEX) && !facelet.isNull(ATTR_MAIN_FONT_INDEX)) {
                mainFontIndex = facelet.getInt(ATTR_MAIN_FONT_INDEX);
            }

			// Without its own index, the face uses mainFontIndex, which may still be -1 when no
			// main font is given.
			if(facelet.has(ATTR_FONT_INDEX) && !facelet.isNull(ATTR_FONT_INDEX)) {
				fontIndex = facelet.getInt(ATTR_FONT_INDEX);
			} else {
				fontIndex = mainFontIndex;
			}

			if (facelet.has(ATTR_SET_IS_HTML)) {
				isFaceFormatted = facelet.getBoolean(ATTR_SET_IS_HTML);
			}
                // Alpha ff is ORed in, so "#808080" gives 0xff808080. Even black becomes non-zero,
                // which makes saveToJSON write it back when an edge texture is set.
                if(facelet.has(ATTR_RIB_COLOR)) {
                   ribColor = Integer.parseInt(facelet.getString(ATTR_RIB_COLOR).substring(1), 16) | 0xff000000;
                }

	     	    // Each face override replaces its fields only when the key is present. Absent keys
	     	    // keep the values already held: the defaults on a fresh set, or the values of an
	     	    // earlier init.
	     	    if(facelet.has(TAG_VARIANT_IMAGE_CENTER)) {
                 final JSONObject imageCenterO = facelet.getJSONObject(TAG_VARIANT_IMAGE_CENTER);
                 imageCenterX = imageCenterO.getDouble("x");
                 imageCenterY = imageCenterO.getDouble("y");
	     	    }
                if (facelet.has(ATTR_CARD_IMAGE)) {
                    image = facelet.getString(ATTR_CARD_IMAGE);
                }

	     	    if(facelet.has(ATTR_CANVAS_LEFT_UPPER)) {
                 final JSONObject canvasLeftUpperO = facelet.getJSONObject(ATTR_CANVAS_LEFT_UPPER);
                 canvasLeftUpperX = canvasLeftUpperO.getDouble("x");
                 canvasLeftUpperY = canvasLeftUpperO.getDouble("y");
	     	    }

	     	   if(facelet.has(ATTR_CANVAS_RIGHT_BOTTOM)) {
                final JSONObject canvasRightBottomO = facelet.getJSONObject(ATTR_CANVAS_RIGHT_BOTTOM);
                canvasRightBottomX = canvasRightBottomO.getDouble("x");
                canvasRightBottomY = canvasRightBottomO.getDouble("y");
	     	    }

	     	    if(facelet.has(TAG_VARIANT_IMAGE_MAX_SIZE)) {
                 final JSONObject imageMaxSize = facelet.getJSONObject(TAG_VARIANT_IMAGE_MAX_SIZE);
                 imageSizeX = imageMaxSize.getDouble("width");
                 imageSizeY = imageMaxSize.getDouble("height");
                }

                // A new array is made, so from here the face zoom no longer shares the
                // DEFAULT_IMAGE_ZOOM object.
                if(facelet.has(ATTR_IMAGE_ZOOM)) {
                 final JSONObject imageZoomO = facelet.getJSONObject(ATTR_IMAGE_ZOOM);
                 imageZoom = new boolean[] { imageZoomO.getBoolean("in"), imageZoomO.getBoolean("out") };
                }

                if(facelet.has(TAG_VARIANT_TEXT_CENTER)) {
                 final JSONObject textCenterO = facelet.getJSONObject(TAG_VARIANT_TEXT_CENTER);
                 textCenterX = textCenterO.getDouble("x");
                 textCenterY = textCenterO.getDouble("y");
                }

                if(facelet.has(TAG_VARIANT_TEXT_MAX_SIZE)) {
                 final JSONObject textMaxSize = facelet.getJSONObject(TAG_VARIANT_TEXT_MAX_SIZE);
                 textSizeX = textMaxSize.getDouble("width");
                 textSizeY = textMaxSize.getDouble("height");
                }

			// textureFile is required inside the texture object. sampling is optional and defaults
			// to 1.
			if (facelet.has(TAG_CARD_TEXTURE)) {
                final JSONObject textureObj = facelet.getJSONObject(TAG_CARD_TEXTURE);
                texture = textureObj.getString("textureFile");
                if(textureObj.has(ATTR_TEXTURE_SAMPLE))
                	samples = (float) textureObj.getDouble(ATTR_TEXTURE_SAMPLE);
                else samples = 1;
			}

            // The edge texture follows the same shape as the face texture, with sampling
            // defaulting to 1.
            if (facelet.has(TAG_RIB_TEXTURE)) {
                final JSONObject textureObj = facelet.getJSONObject(TAG_RIB_TEXTURE);
                edge = textureObj.getString("textureFile");
                if(textureObj.has(ATTR_TEXTURE_SAMPLE)) {
                    edgeSample = (float) textureObj.getDouble(ATTR_TEXTURE_SAMPLE);
                } else edgeSample = 1;
            }

			// An empty text is treated as no text. faceTitle then becomes null and the map gets a
			// null key mapped to null.
			if (facelet.has(TAG_CARD_TEXT)) {
				String text = facelet.getString(TAG_CARD_TEXT);
				if("".equals(text)){
					text=null;
				}
				String unformattedT = text;
	        	// Formatting needs HTML enabled on the face, a face font index other than -1, some
	        	// text and at least one font. Otherwise the text is kept as written.
	        	if(isFaceFormatted && fontIndex != -1 && text != null && fonts != null
	        			&& fonts.length > 0){
	        		// The base class is the main font's class when mainFontIndex is in range,
	        		// otherwise "main". A face fontIndex in range replaces it.
	        		String fontClass = fonts != null && mainFontIndex >= 0 && mainFontIndex < fonts.length? fonts[mainFontIndex].fontClass : "main";
	        		if(fontIndex != Integer.MAX_VALUE && fonts != null && fontIndex >= 0 && fontIndex < fonts.length) {
	        			fontClass  = fonts[fontIndex].fontClass;
	        		}

	        		// Text whose base font comes from a file is left unchanged.
	        		if(!"__FILE".equals(fontClass)){
	        		// Классы span заменяются на теги font с параметрами шрифтов
	        		text = "<span class=\"" + fontClass + "\">"+text;
	        		// Every closing span is turned into a closing font plus a reopened base span.
	        		// The base span was first added at the start of the text, so text after a
	        		// styled span returns to the base font. Example with fonts main and accent:
	        		// "a<span class=\"accent\">b</span>c" becomes "<span class=\"main\">a<span
	        		// class=\"accent\">b</font><span class=\"main\">c".
	        		text = text.replaceAll("</span>", "</font><span class=\"" + fontClass + "\">");
	        		// Each font's spans become font tags with its size, #rrggbb color and face.
	        		// The base class opens without a closing tag, and the others first close the
	        		// running font. The example ends as <font main>a</font><font
	        		// accent>b</font><font main>c, and the trailing tag added below closes the
	        		// last one.
	        		for(final FontClass fontClass1 : fonts ) {
	        			if(fontClass.equals(fontClass1.fontClass)){
	        				text = text.replaceAll("<span*. class=\"" + fontClass1.fontClass + "\">", "<font size=\"" + fontClass1.size + "\" color=\"#" + String.format("%06x",fontClass1.color) + "\" face=\"" + fontClass1.face + "\">");
	        			} else {
	        				text = text.replaceAll("<span*. class=\"" + fontClass1.fontClass + "\">", "</font><font size=\"" + fontClass1.size + "\" color=\"#" + String.format("%06x",fontClass1.color) + "\" face=\"" + fontClass1.face + "\">");
	        			}
	        		}
	        		// фиктивный закрывающий тег
	        		text += "</font>";
	        		}
	        	}
				// faceTitle holds the formatted text, and the map keeps its source so saveToJSON
				// writes the original. Two texts that format identically share one entry, and the
				// later source wins.
				faceTitle = text;
				unformattedText.put(text, unformattedT);
			} else {
				faceTitle = null;
			}

			// The face color gets alpha ff, so a face color of "#000000" is stored as 0xff000000,
			// which saveToJSON treats as set.
			if (facelet.has(ATTR_FONT_COLOR)) {
				color = Integer.parseInt(facelet.getString(ATTR_FONT_COLOR).substring(1), 16) | 0xff000000;
			}

			if (facelet.has(ATTR_FONT_ALIGN)) {
				fontAlign = facelet.getInt(ATTR_FONT_ALIGN);
			}

			// optInt gives 0 for a missing key, so only an explicit 1 under "1" sets the flag. A
			// missing flags object clears it.
			final JSONObject flagsOb = jObject.optJSONObject("flags");

			// Флаг "1" - игнорирование картинки на лицевой стороне
			faceFgImageIgnore = null != flagsOb && 1 == flagsOb.optInt("1");

			// Разбираем данные вариантов

			final JSONArray variantInfos = jObject.getJSONArray(TAG_VARIANT_INFOS);

			// With more than two entries, the first and last are skipped and the slots shift down
			// by start. For example, 4 entries give start 1, end 3 and two variants, where entries
			// 1 and 2 fill info[0] and info[1]. With one or two entries, all are used.
			int start = 0;
			int end = variantInfos.length();

			// При более чем двух записях первая и последняя пропускаются
			if(variantInfos.length() > 2) {
                start = 1;
                end = variantInfos.length() - 1;
                info = new CardSetVariantInfo[variantInfos.length() - 2];
                variants = info.length;
			} else {
                info = new CardSetVariantInfo[variantInfos.length()];
                variants = info.length;
			}

            // normal variant info
            for (int varNo = start; varNo < end; varNo++) {
				// lang is null when absent. A missing or null bitrate gives "0", and a missing or
				// null voice gives DEFAULT_VOICE.
				final JSONObject variantInfo = variantInfos.getJSONObject(varNo);
				final String lang = variantInfo.has(ATTR_VARIANT_LANG) ? variantInfo.getString(ATTR_VARIANT_LANG) : null;
				String bitrate = "0";
				if (variantInfo.has(ATTR_VARIANT_BITRATE) && !variantInfo.isNull(ATTR_VARIANT_BITRATE)) {
					bitrate = variantInfo.getInt(ATTR_VARIANT_BITRATE) + "";
				}
				String voice = DEFAULT_VOICE;
				if (variantInfo.has(ATTR_VARIANT_VOICE) && !variantInfo.isNull(ATTR_VARIANT_VOICE)) {
					voice = variantInfo.getString(ATTR_VARIANT_VOICE);
				}
				// Each variant starts as a copy of the face-level values, which must therefore be
				// parsed before this loop. Only the keys present in the variant object override
				// them.
				final CardSetVariantInfo info = new CardSetVariantInfo(lang, bitrate);
                info.texture = texture;
                info.samples = samples;
                info.color = color;
                info.imageCenterX = imageCenterX;
                info.imageCenterY = imageCenterY;
                info.imageSizeX = imageSizeX;
                info.imageSizeY = imageSizeY;
                // The variant shares the face's zoom array by reference until it supplies its own.
                info.imageZoom = imageZoom;
                info.canvasLeftUpperX = canvasLeftUpperX;
                info.canvasLeftUpperY = canvasLeftUpperY;
                info.canvasRightBottomX = canvasRightBottomX;
                info.canvasRightBottomY = canvasRightBottomY;
                info.imageIgnore = faceFgImageIgnore;
                info.textCenterX = textCenterX;
                info.textCenterY = textCenterY;
                info.textSizeX = textSizeX;
                info.textSizeY = textSizeY;
                info.fontIndex = fontIndex;
                info.fontAlign = fontAlign;
                info.isFormatted = isFaceFormatted;
                info.speed = DEFAULT_SPEED;
                info.voice = voice;

				// A variant texture object needs both textureFile and sampling. A missing sampling
				// here aborts init, unlike at face level.
				if (variantInfo.has(TAG_CARD_TEXTURE)) {
					final JSONObject textureO = variantInfo.getJSONObject(TAG_CARD_TEXTURE);
					info.texture = textureO.getString("textureFile");
					info.samples = (float) textureO.getDouble(ATTR_TEXTURE_SAMPLE);
				}

				// Variant colors also get alpha ff, like the face color.
				if (variantInfo.has(ATTR_FONT_COLOR)) {
					info.color = Integer.parseInt(variantInfo.getString(ATTR_FONT_COLOR).substring(1), 16) | 0xff000000;
				}

				// A null fontIndex is skipped, and the face index copied above stays.
				if (variantInfo.has(ATTR_FONT_INDEX) && !variantInfo.isNull(ATTR_FONT_INDEX)) {
					info.fontIndex = variantInfo.getInt(ATTR_FONT_INDEX);
				}
				if (variantInfo.has(ATTR_FONT_ALIGN)) {
					info.fontAlign = variantInfo.getInt(ATTR_FONT_ALIGN);
				}

                	if(variantInfo.has(TAG_VARIANT_IMAGE_CENTER)) {
                     final JSONObject imageCenterO = variantInfo.getJSONObject(TAG_VARIANT_IMAGE_CENTER);
                     info.imageCenterX = imageCenterO.getDouble("x");
                     info.imageCenterY = imageCenterO.getDouble("y");
                }

                  if(variantInfo.has(ATTR_CANVAS_LEFT_UPPER)) {
                     final JSONObject canvasLeftUpperO = variantInfo.getJSONObject(ATTR_CANVAS_LEFT_UPPER);
                     info.canvasLeftUpperX = canvasLeftUpperO.getDouble("x");
                     info.canvasLeftUpperY = canvasLeftUpperO.getDouble("y");
                }

                if(variantInfo.has(ATTR_CANVAS_RIGHT_BOTTOM)) {
                 final JSONObject canvasRightBottomO = variantInfo.getJSONObject(ATTR_CANVAS_RIGHT_BOTTOM);
                 info.canvasRightBottomX = canvasRightBottomO.getDouble("x");
                 info.canvasRightBottomY = canvasRightBottomO.getDouble("y");
                }


                    if(variantInfo.has(TAG_VARIANT_IMAGE_MAX_SIZE)) {
                     final JSONObject imageMaxSize = variantInfo.getJSONObject(TAG_VARIANT_IMAGE_MAX_SIZE);
                     info.imageSizeX = imageMaxSize.getDouble("width");
                     info.imageSizeY = imageMaxSize.getDouble("height");
                    }

                    if(variantInfo.has(ATTR_IMAGE_ZOOM)) {
                     final JSONObject imageZoomO = variantInfo.getJSONObject(ATTR_IMAGE_ZOOM);
                     info.imageZoom = new boolean[] { imageZoomO.getBoolean("in"), imageZoomO.getBoolean("out") };
                    }

                    if(variantInfo.has(TAG_VARIANT_TEXT_CENTER)) {
                     final JSONObject textCenterO = variantInfo.getJSONObject(TAG_VARIANT_TEXT_CENTER);
                     info.textCenterX = textCenterO.getDouble("x");
                     info.textCenterY = textCenterO.getDouble("y");
                    }

                    if(variantInfo.has(TAG_VARIANT_TEXT_MAX_SIZE)) {
                     final JSONObject textMaxSize = variantInfo.getJSONObject(TAG_VARIANT_TEXT_MAX_SIZE);
                     info.textSizeX = textMaxSize.getDouble("width");
                     info.textSizeY = textMaxSize.getDouble("height");
                    }

                if (variantInfo.has(ATTR_SET_IS_HTML)) {
					info.isFormatted = variantInfo.getBoolean(ATTR_SET_IS_HTML);
				}

				if (variantInfo.has(ATTR_VARIANT_SPEED)) {
					info.speed = variantInfo.getInt(ATTR_VARIANT_SPEED);
				}

				if (variantInfo.has(ATTR_VARIANT_VOICE)) {
					info.voice = variantInfo.getString(ATTR_VARIANT_VOICE);
				}

				// Stores the entry at its shifted slot, so info always starts at index 0 whatever
				// entries were skipped.
				this.info[varNo - start] = info;
			}

			// Теперь выбираем все ячейки

			final JSONArray cardsList = jObject.getJSONArray(TAG_CARDS);

			// Перебираем ячейки

			for (int cardNo = 0; cardNo < cardsList.length(); cardNo++) {

				// Each card is built for the shifted variant count. The same start and end apply
				// to the card's side array, so its first and last entries are ignored when
				// variantInfos had more than two.
				final Card card = new Card(variants);
				final JSONArray cSVariantsList = cardsList.getJSONArray(cardNo);

				// Перебираем все варианты, для каждого проставляя ему отдельную картинку и надпись с возможным звуком

				for (int varNo = start; varNo < end; varNo++) {
					final JSONObject cSVariant = cSVariantsList.getJSONObject(varNo);
					// Side index = JSON index minus start. The side's font index comes from the
					// card when present and non-null, otherwise from its variant.
					card.setFontIndex(varNo - start, cSVariant.has(ATTR_FONT_INDEX) && !cSVariant.isNull(ATTR_FONT_INDEX) ? cSVariant.getInt(ATTR_FONT_INDEX) : info[varNo - start].fontIndex);
					if (cSVariant.has(ATTR_SET_IS_HTML)) {
						card.setSideFormatted(varNo - start, cSVariant.getBoolean(ATTR_SET_IS_HTML));
					} else {
						card.setSideFormatted(varNo - start, info[varNo - start].isFormatted);
					}
					// A side without text gets an empty string rather than null.
					if (cSVariant.has(TAG_CARD_TEXT)) {
						String text = cSVariant.has(TAG_CARD_TEXT) ?  cSVariant.getString(TAG_CARD_TEXT) : "";
						String unformattedT = text;
			        	// Unlike the face, there is no check against a font index of -1 here.
			        	// Formatting only needs an HTML side, some text and at least one font.
			        	if(card.isSideFormatted(varNo - start) && text != null &&
			        			fonts != null && fonts.length > 0){
		        		// The text "null" stands for no base class, used when mainFontIndex is out
		        		// of range. A font index in range replaces it with that font's class.
		        		String fontClass = fonts != null && mainFontIndex >= 0 && mainFontIndex < fonts.length? fonts[mainFontIndex].fontClass : "null";
		        		if(card.getFontIndex(varNo - start) != -1 && fonts != null && card.getFontIndex(varNo - start) >= 0 && card.getFontIndex(varNo - start) < fonts.length) fontClass  = fonts[card.getFontIndex(varNo - start)].fontClass;
		        		if(!"__FILE".equals(fontClass)){
		        			// With a base class, the same wrapping as on the face is applied.
		        			// Without one, closing spans simply become closing fonts and nothing
		        			// is prepended.
		        			if(!"null".equals(fontClass)){
		        				text = "<span class=\"" + fontClass + "\">"+text;
		        				text = text.replaceAll("</span>", "</font><span class=\"" + fontClass + "\">");
		        			} else {
		        				text = text.replaceAll("</span>", "</font>");
		        			}
			        		// With no base class, every span becomes an opening font tag without
			        		// first closing the running one, since each styled run is already
			        		// closed by its own converted span end.
			        		for(final FontClass fontClass1 : fonts ) {
			        			if(fontClass.equals(fontClass1.fontClass)){
			        				text = text.replaceAll("<span*. class=\"" + fontClass1.fontClass + "\">", "<font size=\"" + fontClass1.size + "\" color=\"#" + String.format("%06x",fontClass1.color) + "\" face=\"" + fontClass1.face + "\">");
			        			} else if("null".equals(fontClass)){
			        				text = text.replaceAll("<span*. class=\"" + fontClass1.fontClass + "\">", "<font size=\"" + fontClass1.size + "\" color=\"#" + String.format("%06x",fontClass1.color) + "\" face=\"" + fontClass1.face + "\">");
			        			} else {
			        				text = text.replaceAll("<span*. class=\"" + fontClass1.fontClass + "\">", "</font><font size=\"" + fontClass1.size + "\" color=\"#" + String.format("%06x",fontClass1.color) + "\" face=\"" + fontClass1.face + "\">");
			        			}
			        		}

			        		// фиктивный закрывающий тег
			        		if(!"null".equals(fontClass)) {
							text += "</font>";
			        		}
			        		}
			        	}
			        	// The side keeps the formatted text. The map entry lets saveToJSON write
			        	// the original source.
			        	card.setText(text, varNo - start);
						unformattedText.put(text, unformattedT);
					} else {
	                	card.setText("", varNo - start);
					}
					// The side copies its variant's image-ignore flag, which in turn came from the
					// root flags.
					card.setImageIgnore(varNo - start, info[varNo - start].imageIgnore);
					// image is null when absent. sound is set only when its key exists.
					card.setImageRaw(varNo - start, cSVariant.optString(ATTR_CARD_IMAGE, null));

					if (cSVariant.has(ATTR_CARD_SOUND)) {
						card.setSound(cSVariant.getString(ATTR_CARD_SOUND), varNo - start);
					}
					// Cards get their array position as their id.
					card.setId(cardNo + "");
					
					// A card texture needs textureFile. Its sampling falls back to the variant's
					// samples, and without a card texture both come from the variant.
					if (cSVariant.has(TAG_CARD_TEXTURE)) {
						final JSONObject textureO = cSVariant.getJSONObject(TAG_CARD_TEXTURE);
						card.setTexture(varNo - start, textureO.getString("textureFile"));
						if(textureO.has(ATTR_TEXTURE_SAMPLE)) {
							card.setSample(varNo - start, (float) textureO.getDouble(ATTR_TEXTURE_SAMPLE));
						} else {
							card.setSample(varNo - start, info[varNo - start].samples);
						}
					} else {
						card.setTexture(varNo - start, info[varNo - start].texture);
						card.setSample(varNo - start, info[varNo - start].samples);
					}

					// Card colors get alpha ff, like face and variant colors. Otherwise the side
					// takes the variant's color.
					if (cSVariant.has(ATTR_FONT_COLOR)) {
						card.setColor(varNo - start, Integer.parseInt(cSVariant.getString(ATTR_FONT_COLOR).substring(1), 16) | 0xff000000);
					} else {
						card.setColor(varNo - start, info[varNo - start].color);
					}

					if (cSVariant.has(ATTR_FONT_ALIGN)) {
						card.setFontAlign(varNo - start, cSVariant.getInt(ATTR_FONT_ALIGN));
					} else {
						card.setFontAlign(varNo - start, info[varNo - start].fontAlign);
					}

                    // Each layout pair below follows the same rule: a card override when the key
                    // exists, otherwise the variant's value.
                    if(cSVariant.has(TAG_VARIANT_IMAGE_CENTER)) {
                     final JSONObject imageCenterO = cSVariant.getJSONObject(TAG_VARIANT_IMAGE_CENTER);
                     card.setImageCenterX(varNo - start, imageCenterO.getDouble("x"));
                     card.setImageCenterY(varNo - start, imageCenterO.getDouble("y"));
                    } else {
                        card.setImageCenterX(varNo - start, info[varNo - start].imageCenterX);
                        card.setImageCenterY(varNo - start, info[varNo - start].imageCenterY);
                    }

				if(cSVariant.has(ATTR_CANVAS_LEFT_UPPER)) {
					final JSONObject canvasLeftUpperO = cSVariant.getJSONObject(ATTR_CANVAS_LEFT_UPPER);
					card.setCanvasLeftUpperX(varNo - start, canvasLeftUpperO.getDouble("x"));
					card.setCanvasLeftUpperY(varNo - start, canvasLeftUpperO.getDouble("y"));
				}	else {
					card.setCanvasLeftUpperX(varNo - start, info[varNo - start].canvasLeftUpperX);
					card.setCanvasLeftUpperY(varNo - start, info[varNo - start].canvasLeftUpperY);
				}

				if(cSVariant.has(ATTR_CANVAS_RIGHT_BOTTOM)) {
					final JSONObject canvasRightBottomO = cSVariant.getJSONObject(ATTR_CANVAS_RIGHT_BOTTOM);
					card.setCanvasRightBottomX(varNo - start, canvasRightBottomO.getDouble("x"));
					card.setCanvasRightBottomY(varNo - start, canvasRightBottomO.getDouble("y"));
				}	else {
					card.setCanvasRightBottomX(varNo - start, info[varNo - start].canvasRightBottomX);
					card.setCanvasRightBottomY(varNo - start, info[varNo - start].canvasRightBottomY);
				}

				if(cSVariant.has(TAG_VARIANT_IMAGE_MAX_SIZE)) {
					final JSONObject imageMaxSize = cSVariant.getJSONObject(TAG_VARIANT_IMAGE_MAX_SIZE);
					card.setImageSizeX(varNo - start, imageMaxSize.getDouble("width"));
					card.setImageSizeY(varNo - start, imageMaxSize.getDouble("height"));
				}	else {
					card.setImageSizeX(varNo - start, info[varNo - start].imageSizeX);
					card.setImageSizeY(varNo - start, info[varNo - start].imageSizeY);
				}

					if(cSVariant.has(ATTR_IMAGE_ZOOM)) {
                        final JSONObject imageZoomO = cSVariant.getJSONObject(ATTR_IMAGE_ZOOM);
                        card.setImageZoom(varNo - start, 0, imageZoomO.getBoolean("in"));
                        card.setImageZoom(varNo - start, 1, imageZoomO.getBoolean("out"));
                    } else {
                        // Without a card override, the side takes the set's face-level zoom array,
                        // which saveToJSON also compares against.
                        card.setImageZoom(varNo - start, imageZoom);
                    }

						if(cSVariant.has(TAG_VARIANT_TEXT_CENTER)) {
                            final JSONObject textCenterO = cSVariant.getJSONObject(TAG_VARIANT_TEXT_CENTER);
                         card.setTextCenterX(varNo - start, textCenterO.getDouble("x"));
                         card.setTextCenterY(varNo - start, textCenterO.getDouble("y"));
                        } else {
                            card.setTextCenterX(varNo - start, info[varNo - start].textCenterX);
                            card.setTextCenterY(varNo - start, info[varNo - start].textCenterY);
                        }

                        if(cSVariant.has(TAG_VARIANT_TEXT_MAX_SIZE)) {
                            final JSONObject textMaxSize = cSVariant.getJSONObject(TAG_VARIANT_TEXT_MAX_SIZE);
                         card.setTextSizeX(varNo - start, textMaxSize.getDouble("width"));
                         card.setTextSizeY(varNo - start, textMaxSize.getDouble("height"));
                        } else {
                            card.setTextSizeX(varNo - start, info[varNo - start].textSizeX);
                            card.setTextSizeY(varNo - start, info[varNo - start].textSizeY);
                        }

                        // Without a card lang, the side takes the variant's language, which may be
                        // null.
                        if (cSVariant.has(ATTR_VARIANT_LANG)) {
                        	card.setLang(varNo - start, cSVariant.getString(ATTR_VARIANT_LANG));
                        } else {
                            card.setLang(varNo - start, info[varNo - start].lang);
                        }

				}
				cards.add(card);
			}
            // Valid when there is no error text and, for type "c" (the default), at least one
            // variant. For example, an empty variantInfos array gives 0 variants and invalid,
            // unless type is something else.
            final String type = jObject.optString("type", "c");
			valid = Compare.stringIsEmpty(errorText) && ((variants > 0) || !"c".equals(type));
		} catch (final Exception e) {
			e.printStackTrace();
			valid = false;
		}

	}

	public JSONObject saveToJSON() {
		// Builds the JSON that init reads. A JSONException stops building, and the partly filled
		// object is returned without notice.
		final JSONObject rez = new JSONObject();

		try {
			// id is written as text, and init reads a text id with getString.
			rez.put("id", id);
			rez.put(ATTR_SET_CREATED, creatingDate.getTime());
			// modified and userModified are omitted when null. init requires modified, so such
			// output cannot be read back.
			if (modifiedDate != null) {
				rez.put(ATTR_SET_MODIFIED, modifiedDate.getTime());
			}
			if(userModifiedDate != null) {
				rez.put(ATTR_SET_USER_MODIFIED, userModifiedDate.getTime());
			}
			rez.put(ATTR_SET_FORMAT_VERSION, formatVersion);
			rez.put(ATTR_SET_ALLOW_CHAT, allowChat);
			rez.put(ATTR_SET_TITLE, title);
			rez.put(ATTR_SET_AUTHOR, author);
			rez.put(ATTR_SET_WIDTH, cardWidth);
			rez.put(ATTR_SET_HEIGHT, cardHeight);
			rez.put("task", getTask());
			if(deleted) {
				rez.put("deleted", true);
			}
			// readAccess must be non-null here. A null one throws NullPointerException, which the
			// JSONException handler does not catch.
			rez.put(ATTR_SET_READ_ACCESS, readAccess.getValue());

			// mainFontIndex is written only when set, so the markers -1 and Integer.MAX_VALUE
			// never reach the file.
			if(mainFontIndex != -1 && mainFontIndex != Integer.MAX_VALUE) {
				rez.put(ATTR_MAIN_FONT_INDEX, mainFontIndex);
			}

			// Шрифты (для тэгов)

				final JSONArray fonts1 = new JSONArray();
				// An empty fonts array is written when there are no fonts.
				if(fonts != null) {
					for (final FontClass fontClass : fonts) {
						final JSONObject font = new JSONObject();
						font.put(ATTR_FONT_CLASS, fontClass.fontClass);
						final JSONObject alternatesOb =  new JSONObject();
						// A face name goes under the android key only for non-file fonts, and a
						// file only when non-empty. On reading, init sees a file font without a
						// face and marks it "__FILE" again.
						if(fontClass.face != null && !"".equals(fontClass.face) && !"__FILE".equals(fontClass.fontClass)){
							alternatesOb.put(ATTR_FONT_FACE_ANDROID, fontClass.face);
							font.put(ATTR_FONT_FACE, alternatesOb);
						}
						if(fontClass.fontFile != null && !"".equals(fontClass.fontFile)){
							font.put(ATTR_FONT_FILE, fontClass.fontFile);
						}
						// The color is padded to six hex digits, for example 0x336699 gives
						// "#336699".
						font.put(ATTR_FONT_COLOR, String.format("#%06x", fontClass.color));
						font.put(ATTR_FONT_SIZE, fontClass.size);
						fonts1.put(font);
					}
				}
				rez.put(TAG_FONTS, fonts1);

			// Параметры лицевой части

			final JSONObject facelet = new JSONObject();
			// A face texture is written only when non-empty, along with its sampling.
			if(texture != null && texture.length() != 0) {
				final JSONObject texture1 = new JSONObject();
				texture1.put(ATTR_TEXTURE_FILE, texture);
				texture1.put(ATTR_TEXTURE_SAMPLE, samples);
				facelet.put(TAG_CARD_TEXTURE, texture1);
			}

			// Written only when non-zero. A color read by init has alpha ff, so black 0xff000000
			// is saved as "#000000". A set never given a face color writes nothing.
			if(color != 0) {
				facelet.put(ATTR_FONT_COLOR, String.format("#%06x", color & 0xffffff));
			}

			// Each face object is built every time but attached only when it differs from the
			// defaults, matching init, which keeps defaults for absent keys.
			final JSONObject faceImageMaxSize = new JSONObject();
			faceImageMaxSize.put("width", imageSizeX);
			faceImageMaxSize.put("height", imageSizeY);
			if(imageSizeX!= DEFAULT_IMAGE_SIZE_X || imageSizeY != DEFAULT_IMAGE_SIZE_Y) {
				facelet.put(TAG_VARIANT_IMAGE_MAX_SIZE, faceImageMaxSize);
			}

			final JSONObject faceImageCenter = new JSONObject();
			faceImageCenter.put("x", imageCenterX);
			faceImageCenter.put("y", imageCenterY);
			if(imageCenterX != DEFAULT_IMAGE_CENTER_X || imageCenterY != DEFAULT_IMAGE_CENTER_Y) {
				facelet.put(TAG_VARIANT_IMAGE_CENTER, faceImageCenter);
			}

			// Zoom is written on every save, even when both directions are allowed.
			final JSONObject imageZoom = new JSONObject();
			imageZoom.put("in", this.imageZoom[0]);
			imageZoom.put("out", this.imageZoom[1]);

			facelet.put(ATTR_IMAGE_ZOOM, imageZoom);

			if(image != null) {
                facelet.put(ATTR_CARD_IMAGE, image);
            }

            if(canvasLeftUpperX != DEFAULT_CANVAS_LEFT_UPPER_X || canvasLeftUpperY != DEFAULT_CANVAS_LEFT_UPPER_Y) {
                final JSONObject canvasLeftUpper = new JSONObject();
                canvasLeftUpper.put("x", canvasLeftUpperX);
                canvasLeftUpper.put("y", canvasLeftUpperY);
                facelet.put(ATTR_CANVAS_LEFT_UPPER, canvasLeftUpper);
            }

            if(canvasRightBottomX != DEFAULT_CANVAS_RIGHT_BOTTOM_X || canvasRightBottomY != DEFAULT_CANVAS_RIGHT_BOTTOM_Y) {
                final JSONObject canvasRightBottom = new JSONObject();
                canvasRightBottom.put("x", canvasRightBottomX);
                canvasRightBottom.put("y", canvasRightBottomY);
                facelet.put(ATTR_CANVAS_RIGHT_BOTTOM, canvasRightBottom);
            }

			final JSONObject faceTextCenter = new JSONObject();
			faceTextCenter.put("x", textCenterX);
			faceTextCenter.put("y", textCenterY);
			if(textCenterX != DEFAULT_TEXT_CENTER_X || textCenterY != DEFAULT_TEXT_CENTER_Y) {
				facelet.put(TAG_VARIANT_TEXT_CENTER, faceTextCenter);
			}

			final JSONObject faceTextMaxSize = new JSONObject();
			faceTextMaxSize.put("width", textSizeX);
			faceTextMaxSize.put("height", textSizeY);
			if(textSizeX != DEFAULT_TEXT_SIZE_X || textSizeY != DEFAULT_TEXT_SIZE_Y) {
				facelet.put(TAG_VARIANT_TEXT_MAX_SIZE, faceTextMaxSize);
			}

			// The face text goes out as its source via getUnformattedText. A text absent from the
			// map is written as is.
			if(faceTitle != null) {
				facelet.put(TAG_CARD_TEXT, getUnformattedText(faceTitle) + "");
			}
		// The edge texture and its sampling are written only when an edge is set.
		if(edge != null) {
			final JSONObject textureObj = new JSONObject();
            textureObj.put("textureFile", edge);
            textureObj.put(ATTR_TEXTURE_SAMPLE, edgeSample);
            facelet.put(TAG_RIB_TEXTURE, textureObj);
		}
        // The edge color is written only together with an edge texture, with the alpha byte masked
        // off.
        if(ribColor != 0 && edge != null) {
            facelet.put(ATTR_RIB_COLOR, String.format("#%06x", ribColor & 0xffffff));
        }

			// 17 is the fontAlign default, so only other values are written.
			if(fontAlign != 17) {
				facelet.put(ATTR_FONT_ALIGN, fontAlign);
			}
			// The face index is written only when it differs from the main index and is not one of
			// the unset markers.
			if(fontIndex != mainFontIndex && fontIndex != Integer.MAX_VALUE && fontIndex != -1) {
				facelet.put(ATTR_FONT_INDEX, fontIndex);
			}
			if(isFaceFormatted) {
				facelet.put(ATTR_SET_IS_HTML, isFaceFormatted);
			}
			// A flags object is written in the face object on every save, empty when the flag is
			// off.
			final JSONObject flags = new JSONObject();
			if (faceFgImageIgnore) {
				flags.put("1", 1);
			}
			facelet.put("flags", flags);
			rez.put(TAG_FACE, facelet);

			// Параметры вариантов: сохраняются только отличия от лицевой части

				final JSONArray variantInfos = new JSONArray();
				// Each variant records only what differs from the face values, which is how init
				// reconstructs it by copying the face and applying overrides.
				for (final CardSetVariantInfo info1 : info) {
					try {
						final JSONObject variant = new JSONObject();
						if (info1.lang != null) {
							variant.put(ATTR_VARIANT_LANG, info1.lang);
						}
						// "64" is left out, so init reads a missing bitrate back as "0". Any other
						// value, such as "0", is written as a number. A non-numeric bitrate throws
						// inside this try, and the variant is then left out of the array.
						if(64 != Integer.parseInt(info1.bitrate)) {
							variant.put(ATTR_VARIANT_BITRATE, Integer.parseInt(info1.bitrate));
						}
						// Compared only when the face has a texture. The texture object carries
						// the variant's sampling too, as init requires.
						if(texture != null && !texture.equals(info1.texture)) {
							final JSONObject textureObj = new JSONObject();
							textureObj.put("textureFile", info1.texture);
							textureObj.put(ATTR_TEXTURE_SAMPLE, info1.samples);
							variant.put(TAG_CARD_TEXTURE, textureObj);
						}

						// Colors are compared including alpha but written without it. For example,
						// a face of 0xff000000 against a variant of 0xffff0000 writes "#ff0000".
						if(color != info1.color) {
							variant.put(ATTR_FONT_COLOR, String.format("#%06x", info1.color & 0xffffff));
						}

						if(imageCenterX != info1.imageCenterX || imageCenterY != info1.imageCenterY) {
							final JSONObject variantImageCenter = new JSONObject();
							variantImageCenter.put("x", info1.imageCenterX);
							variantImageCenter.put("y", info1.imageCenterY);
							variant.put(TAG_VARIANT_IMAGE_CENTER, variantImageCenter);
						}
						if(imageSizeX != info1.imageSizeX || imageSizeY != info1.imageSizeY) {
							final JSONObject variantImageMaxSize = new JSONObject();
							variantImageMaxSize.put("width", info1.imageSizeX);
							variantImageMaxSize.put("height", info1.imageSizeY);
							variant.put(TAG_VARIANT_IMAGE_MAX_SIZE, variantImageMaxSize);
						}

						if(canvasLeftUpperX != info1.canvasLeftUpperX || canvasLeftUpperY != info1.canvasLeftUpperY) {
							final JSONObject canvasLeftUpper = new JSONObject();
							canvasLeftUpper.put("x", info1.canvasLeftUpperX);
							canvasLeftUpper.put("y", info1.canvasLeftUpperY);
							variant.put(ATTR_CANVAS_LEFT_UPPER, canvasLeftUpper);
						}
						if(canvasRightBottomX != info1.canvasRightBottomX || canvasRightBottomY != info1.canvasRightBottomY) {
							final JSONObject canvasRightBottom = new JSONObject();
							canvasRightBottom.put("x", info1.canvasRightBottomX);
							canvasRightBottom.put("y", info1.canvasRightBottomY);
							variant.put(ATTR_CANVAS_RIGHT_BOTTOM, canvasRightBottom);
						}

						if(textCenterX != info1.textCenterX || textCenterY != info1.textCenterY) {
							final JSONObject variantTextCenter = new JSONObject();
							variantTextCenter.put("x", info1.textCenterX);
							variantTextCenter.put("y", info1.textCenterY);
							variant.put(TAG_VARIANT_TEXT_CENTER, variantTextCenter);
						}
						if(textSizeX != info1.textSizeX || textSizeY != info1.textSizeY) {
							final JSONObject variantTextMaxSize = new JSONObject();
							variantTextMaxSize.put("width", info1.textSizeX);
							variantTextMaxSize.put("height", info1.textSizeY);
							variant.put(TAG_VARIANT_TEXT_MAX_SIZE, variantTextMaxSize);
						}

						// Compared with the face zoom array. A variant that shares that array is
						// never written.
						if(this.imageZoom != null && (this.imageZoom[0] != info1.imageZoom[0] || this.imageZoom[1] != info1.imageZoom[1])) {
							final JSONObject imageZoom1 = new JSONObject();
							imageZoom1.put("in", info1.imageZoom[0]);
							imageZoom1.put("out", info1.imageZoom[1]);
							variant.put(ATTR_IMAGE_ZOOM, imageZoom1);
						}

						// Written only when it differs from the face index and is a real index.
						if(fontIndex != info1.fontIndex && info1.fontIndex != Integer.MAX_VALUE && info1.fontIndex != -1) {
							variant.put(ATTR_FONT_INDEX, info1.fontIndex);
						}

						if(fontAlign != info1.fontAlign) {
							variant.put(ATTR_FONT_ALIGN, info1.fontAlign);
						}

					if(isFaceFormatted != info1.isFormatted) {
						variant.put(ATTR_SET_IS_HTML, info1.isFormatted);
					}
						variantInfos.put(variant);
					} catch (final Exception e) {}
				}
				rez.put(TAG_VARIANT_INFOS, variantInfos);

			// Собственно ячейки

				final JSONArray cardsList = new JSONArray();

				// Each card becomes an array of exactly variants side objects, each compared with
				// info[varNo], so info must hold at least variants slots.
				for (final Card card : cards) {

					final JSONArray cardXML = new JSONArray();
					// Создаем варианты
					for (int varNo = 0; varNo < variants; varNo++) {
						// A side whose building throws is left out of the card's array, and later
						// sides move down one index.
						try {
							final JSONObject cardVariant = new JSONObject();
							// Устанавливаем, возможно, картинку и звук
							if (card.getImage(varNo) != null) {
								cardVariant.put(ATTR_CARD_IMAGE, card.getImage(varNo));
							}
							if (card.getSound(varNo) != null) {
								cardVariant.put(ATTR_CARD_SOUND, card.getSound(varNo));
							}

							// Добавляем исходный (неформатированный) текст в вариант
							if (card.getText(varNo) != null) {
								cardVariant.put(TAG_CARD_TEXT, getUnformattedText(card.getText(varNo)) + "");
							}
							// A card texture is written when it differs from a non-null variant
							// texture, along with the card's sampling.
							if(info[varNo].texture != null && !info[varNo].texture.equals(card.getTexture(varNo))) {
								final JSONObject textureObj = new JSONObject();
								textureObj.put("textureFile", card.getTexture(varNo));
								textureObj.put(ATTR_TEXTURE_SAMPLE, card.getSample(varNo));
								cardVariant.put(TAG_CARD_TEXTURE, textureObj);
							}

							if(info[varNo].color != card.getColor(varNo)) {
								cardVariant.put(ATTR_FONT_COLOR, String.format("#%06x", card.getColor(varNo) & 0xffffff));
							}

							if(info[varNo].imageCenterX != card.getImageCenterX(varNo) || info[varNo].imageCenterY != card.getImageCenterY(varNo)) {
								final JSONObject imageCenter1 = new JSONObject();
								imageCenter1.put("x", card.getImageCenterX(varNo));
								imageCenter1.put("y", card.getImageCenterY(varNo));
								cardVariant.put(TAG_VARIANT_IMAGE_CENTER, imageCenter1);
							}
							if(info[varNo].imageSizeX != card.getImageSizeX(varNo) || info[varNo].imageSizeY != card.getImageSizeY(varNo)) {
								final JSONObject imageSize = new JSONObject();
								imageSize.put("width", card.getImageSizeX(varNo));
								imageSize.put("height", card.getImageSizeY(varNo));
								cardVariant.put(TAG_VARIANT_IMAGE_MAX_SIZE, imageSize);
							}
							if(info[varNo].canvasLeftUpperX != card.getCanvasLeftUpperX(varNo) || info[varNo].canvasLeftUpperY != card.getCanvasLeftUpperY(varNo)) {
								final JSONObject canvasLeftUpper = new JSONObject();
								canvasLeftUpper.put("x", card.getCanvasLeftUpperX(varNo));
								canvasLeftUpper.put("y", card.getCanvasLeftUpperY(varNo));
								cardVariant.put(ATTR_CANVAS_LEFT_UPPER, canvasLeftUpper);
							}
							if(info[varNo].canvasRightBottomX != card.getCanvasRightBottomX(varNo) || info[varNo].canvasRightBottomY != card.getCanvasRightBottomY(varNo)) {
								final JSONObject canvasRightBottom = new JSONObject();
								canvasRightBottom.put("x", card.getCanvasRightBottomX(varNo));
								canvasRightBottom.put("y", card.getCanvasRightBottomY(varNo));
								cardVariant.put(ATTR_CANVAS_RIGHT_BOTTOM, canvasRightBottom);
							}
							if(info[varNo].textCenterX != card.getTextCenterX(varNo) || info[varNo].textCenterY != card.getTextCenterY(varNo)) {
								final JSONObject cardTextCenter = new JSONObject();
								cardTextCenter.put("x", card.getTextCenterX(varNo));
								cardTextCenter.put("y", card.getTextCenterY(varNo));
								cardVariant.put(TAG_VARIANT_TEXT_CENTER, cardTextCenter);
							}
							if(info[varNo].textSizeX != card.getTextSizeX(varNo) || info[varNo].textSizeY != card.getTextSizeY(varNo)) {
								final JSONObject cardTextMaxSize = new JSONObject();
								cardTextMaxSize.put("width", card.getTextSizeX(varNo));
								cardTextMaxSize.put("height", card.getTextSizeY(varNo));
								cardVariant.put(TAG_VARIANT_TEXT_MAX_SIZE, cardTextMaxSize);
							}

							// The side zoom is compared with the face array, matching init's
							// fallback for sides without a zoom key.
							if(this.imageZoom != null && (this.imageZoom[0] != card.getImageZoom(varNo, 0) || this.imageZoom[1] != card.getImageZoom(varNo,1))) {
								final JSONObject imageZoom1 = new JSONObject();
								imageZoom1.put("in", card.getImageZoom(varNo, 0));
								imageZoom1.put("out", card.getImageZoom(varNo, 1));
								cardVariant.put(ATTR_IMAGE_ZOOM, imageZoom1);
							}

							// Written only when it differs from the variant index and is a real
							// index.
							if(info[varNo].fontIndex != card.getFontIndex(varNo) && card.getFontIndex(varNo) != Integer.MAX_VALUE && card.getFontIndex(varNo) != -1) {
								cardVariant.put(ATTR_FONT_INDEX, card.getFontIndex(varNo));
							}

							if(info[varNo].fontAlign != card.getFontAlign(varNo)) {
								cardVariant.put(ATTR_FONT_ALIGN, card.getFontAlign(varNo));
							}

							if(info[varNo].isFormatted != card.isSideFormatted(varNo)) {
								cardVariant.put(ATTR_SET_IS_HTML, card.isSideFormatted(varNo));
							}

							cardXML.put(cardVariant);
						} catch (final Exception e) {}

					}
					cardsList.put(cardXML);
				}
				rez.put(TAG_CARDS, cardsList);
		} catch (final JSONException e) {
		}
		return rez;
	}

	public String getTask() {
		return task;
	}

	public void setTask(final String _task) {
		this.task = _task;
	}

	/**
	 * Возвращает текстуру на лицевой части.
	 *
	 * @return Текстура на лицевой части.
	 */
	public String getTexture() {
		return texture;
	}

	/**
	 * Возвращает X-координату центра зоны для текста на лицевой части.
	 *
	 * @return Координата.
	 */
	public double getTextCenterX() {
		return textCenterX;
	}

	/**
	 * Возвращает Y-координату центра зоны для текста на лицевой части.
	 *
	 * @return Координата.
	 */
	public double getTextCenterY() {
		return textCenterY;
	}

	/**
	 * Возвращает X-размер зоны для текста на лицевой части.
	 *
	 * @return Размер.
	 */
	public double getTextSizeX() {
		return textSizeX;
	}

	/**
	 * Возвращает Y-размер зоны для текста на лицевой части.
	 *
	 * @return Размер.
	 */
	public double getTextSizeY() {
		return textSizeY;
	}

	/**
	 * Возвращает X-координату центра зоны для изображения на лицевой части.
	 *
	 * @return Координата.
	 */
	public double getImageCenterX() {
		return imageCenterX;
	}

	/**
	 * Возвращает Y-координату центра зоны для изображения на лицевой части.
	 *
	 * @return Координата.
	 */
	public double getImageCenterY() {
		return imageCenterY;
	}

	/**
	 * Возвращает X-размер зоны для изображения на лицевой части.
	 *
	 * @return Размер.
	 */
	public double getImageSizeX() {
		return imageSizeX;
	}

	/**
	 * Возвращает Y-размер зоны для изображения на лицевой части.
	 *
	 * @return Размер.
	 */
	public double getImageSizeY() {
		return imageSizeY;
	}

	/**
	 * Признак возможности зума картинке лицевой части.
	 * @param index 0 - можно увеличивать, 1 - уменьшать.
	 * @return Значение признака.
	 */
	public boolean getImageZoom(final int index) {
		// Index 0 is zoom in and 1 is zoom out. Any other index throws
		// ArrayIndexOutOfBoundsException.
		return imageZoom[index];
	}

    /**
     * Возвращает текстуру бортика.
     *
     * @return Текстура.
     */
    public String getEdge() {
        return edge;
    }

	/**
	 * Возвращает частота дискретности текстуры на лицевой части.
	 *
	 * @return Частота дискретности.
	 */
	public float getSamples() {
		return samples;
	}

	/**
	 * Возвращает номер цвета на лицевой части.
	 *
	 * @return Номер цвета.
	 */
	public int getColor() {
		// After init reads a face color this includes alpha ff. It stays 0 while no face color has
		// been read.
		return color;
	}

    public int getRibColor() {
        return ribColor;
    }

	/**
	 * Возвращает номер шрифта, используемого на лицевой части.
	 *
	 * @return Номер шрифта.
	 */
	public int getFontIndex() {
		// May hold the unset markers Integer.MAX_VALUE or -1. getFont(int) returns null for both.
		return fontIndex;
	}

	/**
	 * Возвращает выравнивание на лицевой части.
	 *
	 * @return Выравнивание.
	 */
	public int getFontAlign() {
		return fontAlign;
	}

	/**
	 * Возвращает номер основного шрифта.
	 *
	 * @return Номер шрифта.
	 */
	public int getMainFontIndex() {
		return mainFontIndex;
	}

	/**
	 * Устанавливает признак форматированности текста на лицевой части.
	 *
	 * @param _isFaceFormatted Форматированность текста.
	 */
	public void setFaceFormatted(final boolean _isFaceFormatted) {
		this.isFaceFormatted = _isFaceFormatted;
	}

	/**
	 * Признак форматированности текста на лицевой части.
	 *
	 * @return Форматированность текста.
	 */
	public boolean isFaceFormatted() {
		return isFaceFormatted;
	}

    /**
     * Возвращает изображение лицевой части.
     *
     * @return Изображение.
     */
    public String getImage() {
        return image;
    }

	/**
	 * Признак удачного парсинга файла набора.
	 *
	 * @return
	 *              Удача/неудача.
	 */
	public boolean isValid() {
		// Set only by init. A set filled by load or by setters reports false.
		return valid;
	}

	/**
	 * Returns the source text recorded by init for a formatted text, or the argument itself. For
	 * example, text never formatted comes back unchanged.
	 */
	public String getUnformattedText(final String formattedText) {
		if(unformattedText.containsKey(formattedText)) {
			return unformattedText.get(formattedText);
		} else {
			return formattedText;
		}
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	/** Текст ошибки в наборе */
	private String errorText;

	public ReadAccess getReadAccess() {
		return this.readAccess;
	}

    public void setReadAccess(final ReadAccess readAccess) {
        this.readAccess = readAccess;
    }

	public void setDeleted(final boolean _deleted) {
        deleted = _deleted;
	}

	public boolean isDeleted() {
        return deleted;
	}

	public boolean isAllowChat() {
		return allowChat;
	}

    public void setDef(final CardSetDefinition _def) {
        this.def = _def;
    }

	public CardSetDefinition getDef() {
		return this.def;
	}

	/**
	 * True only with at least two variants, where the first is in the user's native language and
	 * the second is not.
	 */
	public boolean trainersShouldExchangeSides() {
		return getVariants() > 1 && getVariantInfo(0).isLanguageNative() && !getVariantInfo(1).isLanguageNative();
	}
}
