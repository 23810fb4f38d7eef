/*
 * Supplies fixed French card texts in two steps: getOccasions returns 18 titles, and getMessages
 * turns a title's list position into that category's messages. The two static methods share no
 * fields and need no call order, since getMessages can be called with any int on its own. Their
 * only link is the numbering, so position i of the first list selects branch i of the second.
 * Branches 0 to 14 hold 95 message texts in all, and every call rebuilds them from string
 * literals.
 */
package xyz.lorbevia.cardmaker.smsfriendship.messages;

import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;

/**
 * Static source of the card texts: a fixed list of category titles and, per category index, a
 * fixed list of message texts. Every call builds new objects, so nothing is shared between
 * callers.
 */
public class FrenchCatalog {
    /**
     * Returns 18 entries in a fixed order. A new ArrayList is built on every call, so a caller may
     * add, remove or reorder entries without changing what later calls return.
     */
    public static ArrayList<CardMessage> getOccasions() {
        // No capacity is passed, so the list grows by itself while the 18 adds run. Adding a title
        // needs nothing here beyond its add call, but the title only gets messages once
        // getMessages has a branch for its position.
        ArrayList<CardMessage> categories = new ArrayList<>();

        // Order is part of the contract: positions 0 to 14 here line up with the idx branches of
        // getMessages (0 is "Pour lui", 10 is "Pour un enterrement"). Inserting or moving a title
        // here without moving its branch there pairs the title with the wrong messages.
        categories.add(new CardMessage(false, "Pour lui", 0));
        // Position 1 pairs with idx 1. Like idx 0, it has six texts, and the sentence beginning
        // 'On en a traversé' is stored word for word in both branches, so an edit to one branch
        // does not reach the other.
        categories.add(new CardMessage(false, "Pour elle", 0));
        categories.add(new CardMessage(false, "Pour une rupture", 0));
        categories.add(new CardMessage(false, "Pour un/une collègue", 0));
        // Worked example: getOccasions().get(4) is this title, and getMessages(4) returns 7 texts,
        // from the one beginning 'Excuse-moi' at get(0) to 'J’ai vraiment honte' at get(6).
        categories.add(new CardMessage(false, "Pour demander pardon", 0));
        categories.add(new CardMessage(false, "Pour se dire bonjour", 0));
        categories.add(new CardMessage(false, "Pour se confier", 0));
        categories.add(new CardMessage(false, "Pour la St Valentin", 0));
        categories.add(new CardMessage(false, "Pour un nouveau travail", 0));
        categories.add(new CardMessage(false, "Pour le/la motiver", 0));
        // Position 10 maps to idx 10, whose list runs from the long condolence text at get(0) to
        // the short 'Mes sincères condoléances.' at get(7).
        categories.add(new CardMessage(false, "Pour un enterrement", 0));
        categories.add(new CardMessage(false, "Pour un mariage", 0));
        categories.add(new CardMessage(false, "Pour une naissance", 0));
        categories.add(new CardMessage(false, "Pour un déménagement", 0));
        // This is the last title backed by messages. A caller that walks this list from 0 to
        // size() - 1 and calls getMessages for each position gets 15 non-empty lists followed by 3
        // empty ones.
        categories.add(new CardMessage(false, "Pour une surprise", 0));
        // Positions 15, 16 and 17 have no branch in getMessages, so asking it for these indices
        // yields an empty list.
        categories.add(new CardMessage(false, "Mes favoris", 0));
        // Like position 15, this title and the next are labels only. getMessages(16) and
        // getMessages(17) return empty lists, and nothing else in this class handles them.
        categories.add(new CardMessage(false, "Donner mon opinion", 0));
        categories.add(new CardMessage(false, "Partager mon message", 0));

        // The result's size() is 18, so valid positions run 0 to 17 and get(18) throws
        // IndexOutOfBoundsException.
        return categories;
    }

    /**
     * Returns the messages for one category index, in insertion order. Only 0 to 14 have content.
     * Any other value, including negatives and 15 to 17, falls through every branch and gives an
     * empty list, never null. List sizes differ per index, from 5 (idx 3 and 7) to 8 (idx 10 and
     * 12).
     */
    public static ArrayList<CardMessage> getMessages(int idx) {
        // A new list on every call, as in getOccasions, so callers own what they receive.
        ArrayList<CardMessage> cardMessages = new ArrayList<>();

        // Every message entry passes 1 as the last argument, where every category entry passes 0,
        // and all entries here pass false first. A new message should follow the same pattern to
        // match its neighbours.
        if (idx == 0) {
            // Text is stored exactly as written, including trailing spaces and the inner double
            // space at idx 2. Nothing here trims or normalises it.
            cardMessages.add(new CardMessage(false,"Cher partenaire de fou rire, sache que sans toi, la vie serait moins belle.", 1));
            // idx 0 gives 6 texts in the order added here: the 'Cher partenaire' sentence is
            // get(0), this one is get(1) and 'Tu es le frère' is get(5).
            cardMessages.add(new CardMessage(false,"Tu es une personne unique et irremplaçable, mon super pote !", 1));
            cardMessages.add(new CardMessage(false,"On en a traversé des moments ensembles et j’espère que cela va continuer !", 1));
            cardMessages.add(new CardMessage(false,"Si j’avais su un jour que j’aurai eu un tel pote je ne l’aurais pas cru ! ", 1));
            cardMessages.add(new CardMessage(false,"Tu es mon meilleur ami, tu es pour moi plus qu’un frère. ", 1));
            cardMessages.add(new CardMessage(false,"Tu es le frère que j’ai choisi d’avoir.", 1));
        } else if (idx == 1) {
            // This is the first text of idx 1. It differs from idx 0's first text only by Chère
            // for Cher and a trailing space, so exact string comparison treats the two as
            // different texts.
            cardMessages.add(new CardMessage(false,"Chère partenaire de fou rire, sache que sans toi, la vie serait moins belle. ", 1));
            cardMessages.add(new CardMessage(false,"On en a traversé des moments ensembles et j’espère que cela va continuer !", 1));
            cardMessages.add(new CardMessage(false,"Tu es une personne unique et irremplaçable, ma super copine ! ", 1));
            cardMessages.add(new CardMessage(false,"Si j’avais su un jour que j’aurai eu une telle amie je ne l’aurais pas cru !", 1));
            cardMessages.add(new CardMessage(false,"Tu es ma meilleure amie, tu es pour moi plus qu’une sœur. ", 1));
            cardMessages.add(new CardMessage(false,"Tu es la sœur que j’ai choisie d’avoir. ", 1));
        } else if (idx == 2) {
            // idx 2 gives 6 texts. The first five end in a space, and the last, which has the
            // inner double space, does not.
            cardMessages.add(new CardMessage(false,"Regarde le bon côté des choses, tu as un bon travail et des amis qui t’entoure. ", 1));
            cardMessages.add(new CardMessage(false,"Il/Elle n’était pas fait pour toi, le meilleur reste à venir. ", 1));
            cardMessages.add(new CardMessage(false,"Ce qui est cassé est cassé, garde en tête uniquement les bons souvenirs. ", 1));
            cardMessages.add(new CardMessage(false,"Ce n’est pas une erreur de l’avoir aimé, il faut juste que tu tournes la page. ", 1));
            cardMessages.add(new CardMessage(false,"Il t’aimait mais tout à une fin, et ce n’est pas la fin du monde. ", 1));
            cardMessages.add(new CardMessage(false,"La tristesse est inévitable,  la souffrance est optionnelle.", 1));
        } else if (idx == 3) {
            // idx 3 is one of the two shortest lists at 5 texts, so get(4) is its last valid
            // position and get(5) throws, while get(5) is valid for idx 0.
            cardMessages.add(new CardMessage(false,"Cher collègue, j’espère que ce ne sera pas la dernière pause-café avec toi ! ", 1));
            cardMessages.add(new CardMessage(false,"Une amitié fondée sur le travail est préférable à un travail fondée sur l’amitié ! ", 1));
            cardMessages.add(new CardMessage(false,"A nous deux on forme la paire, qu’on continue sur cette belle lancée !", 1));
            // This text ends in three spaces, which count in length() and equals(). Comparing this
            // entry with a trimmed copy of its text finds no match.
            cardMessages.add(new CardMessage(false,"Acolyte de travail pour toujours, tu fais partie des amis à présent.   ", 1));
            cardMessages.add(new CardMessage(false,"Que de parties de fléchettes ensemble, vivement la prochaine ! ", 1));
        } else if (idx == 4) {
            // idx 4 gives 7 texts, the same count as idx 11 and idx 13.
            cardMessages.add(new CardMessage(false,"Excuse-moi, je n’aime pas quand on se dispute, on est comme les deux doigts de la main. ", 1));
            // Parenthesised endings such as ami(e)s are plain characters in the literal, like the
            // slash forms, and no form is picked from them here.
            cardMessages.add(new CardMessage(false,"Ce que j’ai fait est impardonnable, les filles/garçons avant les ami(e)s ? Plus jamais.", 1));
            cardMessages.add(new CardMessage(false,"Je regrette vraiment ce que j’ai pu te faire, excuse-moi petit/petite frère/sœur. ", 1));
            cardMessages.add(new CardMessage(false,"Tu me connais, je ne pensais pas ce que je disais sous le coup de la colère. ", 1));
            cardMessages.add(new CardMessage(false,"Pourquoi faut-il toujours que mon impulsivité prenne le dessus ? Excuse-moi.", 1));
            cardMessages.add(new CardMessage(false,"Tout est entièrement de ma faute et uniquement de la mienne.", 1));
            cardMessages.add(new CardMessage(false,"J’ai vraiment honte de mon comportement tu sais.", 1));
        } else if (idx == 5) {
            // idx 5 gives 6 texts. The fourth, get(3), is the only one in this branch holding a
            // bracketed part.
            cardMessages.add(new CardMessage(false,"Tu es la première chose à laquelle j’ai pensé ce matin ! Passe une bonne journée !", 1));
            cardMessages.add(new CardMessage(false,"Comme tu vois, je suis super contente d’être la première à te dire bonjour ! ", 1));
            cardMessages.add(new CardMessage(false,"Je te souhaite la plus merveilleuse des journées. ", 1));
            // Bracketed parts such as [Surnom], [Prénom/surnom], [Nom] and [horaire], and slash
            // alternatives like Bonjour/Hey/Salut, are returned as literal text. This method fills
            // in nothing.
            cardMessages.add(new CardMessage(false,"Bonjour/Hey/Salut [Surnom], comment vas-tu ? ", 1));
            cardMessages.add(new CardMessage(false,"Et une excellente journée pour toi !", 1));
            // This last text, get(5), and the first, get(0), both end with 'Passe une bonne
            // journée !', and each is stored in its own literal.
            cardMessages.add(new CardMessage(false,"Je t’adore ! Passe une bonne journée !", 1));
        } else if (idx == 6) {
            // idx 6 gives 6 texts. The bracketed [Prénom/surnom] sits only in the last one,
            // get(5).
            cardMessages.add(new CardMessage(false,"Tu sais parfois, j’ai besoin de me confier, et je sais que tu es la meilleure personne dans ses moment-là. ", 1));
            cardMessages.add(new CardMessage(false,"Pour une fois je vais t’ouvrir mon cœur et te faire une ou deux confidences. ", 1));
            cardMessages.add(new CardMessage(false,"S’il te plaît, viens t’assoir à mes côtés, j’ai besoin de te parler. ", 1));
            cardMessages.add(new CardMessage(false,"Je t’explique la situation, et tu me donnes ton avis d’accord ? ", 1));
            cardMessages.add(new CardMessage(false,"On pourrait se voir ? J’ai besoin de te parler face à face", 1));
            cardMessages.add(new CardMessage(false,"[Prénom/surnom], écoute, j’ai quelque chose à te dire.", 1));
        } else if (idx == 7) {
            // idx 7 gives 5 texts. This first one holds three sentences in a single literal, so it
            // reaches the caller as one CardMessage and is not split per sentence.
            cardMessages.add(new CardMessage(false,"Ma/Mon chéri(e), tu n’es pas seul(e) ce soir, parce que je suis là ! Je t’aime très fort et c’est tout ce qui compte. Vite te revoir pour faire les 400 coups ensembles, bisous de ton amie !", 1));
            cardMessages.add(new CardMessage(false,"On t’attend ! [Nom] + (Nom] + (Nom] ont ramené les chips et les sodas, il ne manque plus que toi pour une St Valentin d’amitié !", 1));
            cardMessages.add(new CardMessage(false,"Un jour tu passeras la St Valentin avec quelqu’un je te le promets ! En attendant, viens le passer entre amis !", 1));
            cardMessages.add(new CardMessage(false,"Mieux vaut être seule que mal accompagné, alors que dis-tu d’une St Valentin entre copine ? ", 1));
            cardMessages.add(new CardMessage(false,"Et une St Valentin de plus en solo, ne mange pas trop de chocolat !", 1));
        } else if (idx == 8) {
            // idx 8 gives 6 texts. The '(humour)' in this one and the next is part of the stored
            // string, not a separate marker.
            cardMessages.add(new CardMessage(false,"Sache que je suis très jaloux de ton nouvel emploi, tu as intérêt à cartonner ! (humour)", 1));
            cardMessages.add(new CardMessage(false,"Waouw ! Tu vas enfin partir ! Enfin je veux dire que tu vas nous manquer ! (humour). ", 1));
            cardMessages.add(new CardMessage(false,"Je te souhaite le meilleur pour la suite, comme quoi tout finit par s’arranger !", 1));
            cardMessages.add(new CardMessage(false,"Félicitation ! A ce que je vois tu ne perds pas de temps et c’est tant mieux !", 1));
            cardMessages.add(new CardMessage(false,"Nouveau job, il ne manque plus qu’une nouvelle maison dis-moi ! ", 1));
            cardMessages.add(new CardMessage(false,"Bonne chance pour ton nouveau travail ! ", 1));
        } else if (idx == 9) {
            // idx 9 gives 6 texts. As at idx 7, the first entry is several sentences in one
            // string.
            cardMessages.add(new CardMessage(false,"Pense à tous ceux qui ont été là pour toi et qui t’ont soutenu ! Tu ne peux pas tout abandonner sur un coup de tête. Tu dois aller jusqu’au bout des choses.", 1));
            cardMessages.add(new CardMessage(false,"De toute manière tu n’as plus le choix ! Fonce seul l’avenir nous diras !", 1));
            cardMessages.add(new CardMessage(false,"Il ne faut pas avoir peur, tu es quelqu’un de courageux oui ou non ?", 1));
            cardMessages.add(new CardMessage(false,"Motives-toi ! Ce n’est pas le moment de tout arrêter ! ", 1));
            cardMessages.add(new CardMessage(false,"Tout vas bien ce passer tu verras fais-moi confiance.", 1));
            cardMessages.add(new CardMessage(false,"Courage, ce n’est qu’un moment à passer !", 1));
        } else if (idx == 10) {
            cardMessages.add(new CardMessage(false,"Les mots ne suffisent pas pour exprimer l’immense tristesse que je porte dans mon cœur, toutes mes sincères condoléances.", 1));
            cardMessages.add(new CardMessage(false,"Mon âme est triste, mon cœur est douloureux, je m’associe pleinement à ton chagrin.", 1));
            cardMessages.add(new CardMessage(false,"La vie est faite ainsi, mais je suis là pour te soutenir dans cette épreuve difficile.", 1));
            cardMessages.add(new CardMessage(false,"Je suis atterré par la terrible nouvelle. Je suis de tout cœur avec toi.", 1));
            cardMessages.add(new CardMessage(false,"Viens là, si tu as besoin de parler je serai toujours là à tes côtés.", 1));
            cardMessages.add(new CardMessage(false,"Navrée, je suis sûr(e) que c’était une bonne personne.", 1));
            cardMessages.add(new CardMessage(false,"Les meilleurs partent en premiers.", 1));
            cardMessages.add(new CardMessage(false,"Mes sincères condoléances.", 1));
        } else if (idx == 11) {
            // idx 11 gives 7 texts. This first one uses the straight ASCII ' in the quoted phrase
            // and in d'enfants, while the texts around it use the typographic ’. The two
            // characters never compare equal, so a search typed with one misses text stored with
            // the other.
            cardMessages.add(new CardMessage(false,"Votre conte de fée a très bien commencé, il se terminera par 'et ils vécurent heureux et eurent beaucoup d'enfants' ! Vive les mariés ! ", 1));
            cardMessages.add(new CardMessage(false,"Très beau mariage, cela ne m’étonne pas venant de toi, une véritable artiste dans l’âme !", 1));
            // This text is stored again as the fourth text of idx 12, so the same wording is
            // get(2) here and get(3) there.
            cardMessages.add(new CardMessage(false,"Félicitation, je te souhaite tout le bonheur que tu mérites d’avoir !", 1));
            cardMessages.add(new CardMessage(false,"Très touché d’avoir pu partager ça avec toi, je t’aime fort !", 1));
            cardMessages.add(new CardMessage(false,"Que ce jour devienne le plus beau de toute ta vie !", 1));
            cardMessages.add(new CardMessage(false,"Et voilà une belle étape de franchie !", 1));
            cardMessages.add(new CardMessage(false,"Tous mes vœux de bonheur aux mariées.", 1));
        } else if (idx == 12) {
            // idx 12 gives 8 texts. Since get(3) repeats a sentence from idx 11, only 7 of them
            // appear in this branch alone.
            cardMessages.add(new CardMessage(false,"Vous venez de franchir une étape de votre vie que vous n’êtes pas prêt d’oublier ! Félicitation !", 1));
            cardMessages.add(new CardMessage(false,"Un beau bébé, une maman en forme et un papa comblé ! Quoi de mieux !", 1));
            cardMessages.add(new CardMessage(false,"Plus on est de fou plus on rit ! Bienvenue au nouveau de la famille !", 1));
            // This text also appears under idx 11. Lists are built independently, so the same
            // wording in two categories produces two separate CardMessage objects and nothing
            // removes the repeat.
            cardMessages.add(new CardMessage(false,"Félicitation, je te souhaite tout le bonheur que tu mérites d’avoir !", 1));
            cardMessages.add(new CardMessage(false,"Un mélange de vous deux a donné une merveille ! Félicitation !", 1));
            cardMessages.add(new CardMessage(false,"A toi les couches et les biberons ! Félicitations !", 1));
            cardMessages.add(new CardMessage(false,"Quel plaisir de voir la famille qui s’agrandie !", 1));
            cardMessages.add(new CardMessage(false,"Bravo à vous pour ce magnifique bébé !", 1));
        } else if (idx == 13) {
            // idx 13 gives 7 texts. Forms such as ton/ta and meilleur(e) in this first one are
            // kept literally, and the method returns them unchanged.
            cardMessages.add(new CardMessage(false,"Tu auras beau être à des centaines de kilomètres de moi, je resterai toujours ton/ta meilleur(e) ami(e).", 1));
            cardMessages.add(new CardMessage(false,"Tu viens de partir et tu me manques déjà ! Vivement la prochaine fois dans ta nouvelle maison.", 1));
            cardMessages.add(new CardMessage(false,"Ce ne sont pas quelques kilomètres de plus qui vont m’empêcher de venir prendre le café chez toi. ", 1));
            cardMessages.add(new CardMessage(false,"Le son de ton rire va me manquer, on se revoit très vite dans ta nouvelle maison !", 1));
            cardMessages.add(new CardMessage(false,"C’est une bonne et mauvaise nouvelle à la fois ! Tu vas beaucoup me manquer.", 1));
            cardMessages.add(new CardMessage(false,"Ça ne va pas être facile, mais sache que tu resteras à jamais dans mon cœur. ", 1));
            cardMessages.add(new CardMessage(false,"Prendre un nouveau départ, rien de mieux pour repartir de zéro !", 1));
        } else if (idx == 14) {
            // idx 14 is the last branch and gives 6 texts. Any idx of 15 or above fails this test
            // too and reaches the return with the list still empty.
            cardMessages.add(new CardMessage(false,"Ce WK tu fais ta valise, je t’emmène dans un endroit mystère et c’est non négociable !", 1));
            // This text ends in two spaces, which are stored and returned along with it.
            cardMessages.add(new CardMessage(false,"Motus et bouche cousus ! Je ne dirai rien, tu as juste à suivre mes instructions.  ", 1));
            cardMessages.add(new CardMessage(false,"Ce n’est pas une surprise, du moins pas de mon point de vue, du tiens si. ", 1));
            cardMessages.add(new CardMessage(false,"J’espère que tu n’as rien prévu ce soir parce que moi si ! Surprise ! ", 1));
            cardMessages.add(new CardMessage(false,"Prépares-toi, à [horaire] précise je passe te chercher. ", 1));
            // This is the last text of idx 14, at get(5), and the last add in the method.
            cardMessages.add(new CardMessage(false,"Ne prévois rien demain ! Ton agenda est déjà rempli. ", 1));
        }

        // Reached for every idx. When no branch matched, the list is still empty here.
        return cardMessages;
    }
}
